/*
 * Shows a two-column row for each entry, pairing the imperial name and the metric name at the same
 * position. The count comes from imperialNames, so metricNames must hold at least as many entries.
 */
package my.application.namnguyen.Calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import unit.converter.calculator.conversion.R;

public class WrenchAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    String[] imperialNames;
    String[] metricNames;
    String tag ="";
    public WrenchAdapter(Context context, String[] imperialNames, String[] metricNames){
        this.context =  context;
        this.imperialNames = imperialNames;
        this.metricNames = metricNames;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return imperialNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            convertView = inflater.inflate(R.layout.wrench_adapter_view,null);
        TextView imperialText = convertView.findViewById(R.id.tv_Imperial);
        TextView metricText = convertView.findViewById(R.id.tv_Metric);
        // Both texts use the same position, so each imperial name sits beside the metric name at
        // that index.
        imperialText.setText(imperialNames[position]);
        metricText.setText(metricNames[position]);
        return convertView;
    }
}
