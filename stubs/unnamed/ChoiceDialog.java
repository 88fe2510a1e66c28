package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Stand-in for a dialog library that no registry serves: a single-choice list on the platform's
 * AlertDialog. A choice goes to the callback at once; without a positive callback the dialog then
 * closes.
 */
public class ChoiceDialog {

    public interface ButtonCallback {
        void onClick(ChoiceDialog dialog, DialogButton which);
    }

    public interface SingleChoiceCallback {
        boolean onSelection(ChoiceDialog dialog, View view, int which, CharSequence text);
    }

    private AlertDialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private CharSequence[] items;
        private int selectedIndex;
        private SingleChoiceCallback choiceCallback;
        private ButtonCallback positiveCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder items(int arrayRes) {
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, SingleChoiceCallback callback) {
            this.selectedIndex = selectedIndex;
            this.choiceCallback = callback;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public ChoiceDialog show() {
            final ChoiceDialog choiceDialog = new ChoiceDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                    .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            choiceCallback.onSelection(choiceDialog, null, which, items[which]);
                            if (positiveCallback == null) {
                                dialog.dismiss();
                            }
                        }
                    });
            if (positiveCallback != null) {
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        positiveCallback.onClick(choiceDialog, DialogButton.POSITIVE);
                    }
                });
            }
            choiceDialog.dialog = builder.show();
            return choiceDialog;
        }
    }
}
