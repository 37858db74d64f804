package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Stand-in for the searchable list dialog library SpinnerDialog, which can't be had here. It shows
 * a dialog with the title, a box that filters the items as you type (case-insensitive "contains")
 * and the list. Picking an item calls the listener back with the item and its position in the full
 * list, then closes the dialog.
 */
public class SpinnerDialog {
    private Activity activity;
    private ArrayList<String> items;
    private String title;
    private OnSpinerItemClick listener;

    public SpinnerDialog(Activity activity, ArrayList<String> items, String title) {
        this.activity = activity;
        this.items = items;
        this.title = title;
    }

    /**
     * Registers the callback for a picked item.
     */
    public void bindOnSpinerListener(OnSpinerItemClick listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog, starting with an empty box and the full list.
     */
    public void showSpinerDialog() {
        final ArrayList<String> shown = new ArrayList<>(items);
        // Position in the full list of each shown row.
        final ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            positions.add(i);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, shown);

        final EditText searchBox = new EditText(activity);
        searchBox.setHint("Search");
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchBox);
        layout.addView(listView);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .create();

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String typed = s.toString().toLowerCase();
                shown.clear();
                positions.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).toLowerCase().contains(typed)) {
                        shown.add(items.get(i));
                        positions.add(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onClick(shown.get(position), positions.get(position));
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
