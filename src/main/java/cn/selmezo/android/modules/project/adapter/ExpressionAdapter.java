/*
 * Shows expression images in which each item is a drawable resource name, recycling the
 * row_expression layout.
 */
package cn.selmezo.android.modules.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import cn.selmezo.android.R;

import java.util.List;

/**
 * 表情适配器
 */
public class ExpressionAdapter extends ArrayAdapter
{

    public ExpressionAdapter(Context context, int textViewResourceId, List objects)
    {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflates only when no recycled view is given; the image is rebound every time.
        if (convertView == null)
        {
            convertView = View.inflate(getContext(), R.layout.row_expression, null);
        }

        ImageView imageView = (ImageView)convertView.findViewById(R.id.iv_expression);
        // Items must be Strings, or this cast fails.
        String filename = (String)getItem(position);
        // Looks the name up among the app's drawables at bind time; getIdentifier returns 0 when
        // no drawable has that name.
        imageView.setImageResource(this.getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName()));

        return convertView;
    }
}
