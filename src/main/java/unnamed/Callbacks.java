/*
 * Declares a nested callback interface that receives one MediaData result.
 */
package unnamed;

public interface Callbacks {

    public interface Callback {

        public void onResult(MediaData mediaData);

    }
}
