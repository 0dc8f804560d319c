/*
 * Receives the confirm and cancel clicks of a BottomChoiceListView, with the view itself passed
 * along.
 */
package app.ui.list;

public interface ChoiceListCallback {
    void onCancelClicked(BottomChoiceListView bottomChoiceListView);

    void onConfirmClicked(BottomChoiceListView bottomChoiceListView);
}
