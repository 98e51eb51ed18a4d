/*
 * Shows each SettingItem's text in an editable row under a red "Style N" heading, drawn in a font
 * loaded from the app assets. Each row has buttons that share or copy its current text. Share
 * builds a plain-text ACTION_SEND intent and opens a chooser. Copy puts the text on the clipboard
 * through the clipboard API that matches the device's Android version, then shows a toast. Both
 * buttons read the EditText when they are tapped, so any edits the user made in the row are what
 * gets shared or copied.
 */
package beltelin.funfancytext.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import beltelin.funfancytext.R;
import beltelin.funfancytext.SettingItem;

import java.util.ArrayList;

public class TextOutAdapter  extends BaseAdapter{
    private Context context;
    /**
     * Kept by reference, and setArrayList replaces it without refreshing the view.
     */
    private ArrayList<SettingItem> outputList;

    public TextOutAdapter(Context context, ArrayList<SettingItem> newList) {
        this.context = context;
        this.outputList = newList;
    }

    public void setArrayList(ArrayList<SettingItem> list) {
        this.outputList = list;
    }

    public int getCount() {
        return outputList.size();
    }

    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
        // With no recycled row, the layout is inflated and its child views are cached in the tag.
        // Otherwise the cached holder is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.output_list_item, container, false);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.share = (ImageView) view.findViewById(R.id.share);
            holder.copy = (ImageView) view.findViewById(R.id.copy);
            holder.output = (EditText) view.findViewById(R.id.text_out);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The typeface is built from the asset file on every call to getView.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/billd.ttf");
        final EditText edit = holder.output;
        // The listeners are bound again on each call, so a recycled row shares or copies from the
        // EditText it now holds.
        holder.share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareAction(edit.getText().toString());
            }
        });
        
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View paramView) {
                // android.content.ClipboardManager is used from HONEYCOMB on, and older versions
                // fall back to android.text.ClipboardManager from the same system service. The
                // annotation quiets lint about the newer class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(edit.getText().toString());
                }else{
                    android.text.ClipboardManager clipboard = 
                        (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(edit.getText().toString());
                }
                Toast.makeText(context, "Text is copied to clipboard. Paste this fly fancy text anywhere you want to use.", Toast.LENGTH_SHORT).show();
            }
        });
        
        // getPosition is zero based, so an item at position 2 gets the heading "Style 3 ".
        holder.title.setText("Style " + (outputList.get(position).getPosition() + 1) + " ");
        holder.title.setTextColor(Color.RED);
        holder.title.setTypeface(myTypeface);
        // Only the starting text is set here. The button listeners read whatever the field holds
        // when they are tapped.
        holder.output.setText(outputList.get(position).getData());
        return view;
    }

    public class ViewHolder {
        public TextView title;
        public EditText output;
        public ImageView share;
        public ImageView copy;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    /**
     * createChooser has the system list the apps that accept a text/plain send, with "Send text
     * to" as the title.
     */
    private void shareAction(String message) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(sharingIntent, "Send text to"));
    }
}
