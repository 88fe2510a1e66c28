package unnamed;

import java.util.List;

/** Class used to store result of {@link DirectoryScanner} */
public class ScanResult {
	/** List of FileItem for subdirectories of the scanned directory */
	public List<FileItem> directories;
	/** List of FileItem for video files in scanned directory */
	public List<FileItem> videos;
	/** List of FileItem for subdirectories whose path matches the current path */
	public List<FileItem> topFolders;
	/** True if the scanned directory contains a .nomedia file */
	public boolean hasNoMedia;
}
