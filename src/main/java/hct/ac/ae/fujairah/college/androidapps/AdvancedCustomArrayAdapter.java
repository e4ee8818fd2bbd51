/*
 * Feeds a ListView with rows built from three parallel arrays: a title, a description and an image
 * resource for each position. getView inflates lvrowlayout2 only when no recycled row is offered.
 * It caches the row's three child views in a ViewContainer stored as the row's tag, and on later
 * calls it just refills those views.
 */
package hct.ac.ae.fujairah.college.androidapps;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.login.registrar.R;

/**
 * Custom ArrayAdapter implementation.
 * Think of the ArrayAdapter as a bridge
 * between the data and the ListView
 *
 */
public class AdvancedCustomArrayAdapter extends ArrayAdapter<String> {

    //to reference the Activity
    private final Activity context;

    //to store the row images
    private final Integer[] imageIds;

    //to store the row titles
    private final String[] mobileAppName;

    //to store the row descriptions
    private final String[] studentsName;



    public AdvancedCustomArrayAdapter(Activity context, String[] mobileAppName, String[] studentsName,Integer[] imageIds) {

        // The item count comes from mobileAppName, so studentsName and imageIds must be at least
        // as long, or getView throws at the last positions.
        super(context, R.layout.lvrowlayout2, mobileAppName);
        this.context = context;
        this.mobileAppName = mobileAppName;
        this.imageIds = imageIds;
        this.studentsName = studentsName;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        //ViewContainer will buffer the access to the individual fields of the row
        //layout

        ViewContainer container;

        //Recycle existing view if passed as parameter
        View rowView = view;

        // Logs every position, and whether its row was newly inflated or recycled, which shows how
        // many views the list really creates.
        Log.d("CustomArrayAdapter", String.valueOf(position));

        //if the rowView is null
        if (rowView == null) {

            Log.d("CustomArrayAdapter", "New");

            //Get a new instance of the row layout view
            //LayoutInflater -> reads in the layout definition from xml
            LayoutInflater inflator = context.getLayoutInflater();
            rowView = inflator.inflate(R.layout.lvrowlayout2, null, true);

            //Hold the view objects in an object,
            container = new ViewContainer();
            container.txtTitle = rowView.findViewById(R.id.txtPresidentName);

            container.txtDescription = rowView.findViewById(R.id.txtDescription);
            container.imageView = rowView.findViewById(R.id.icon);
            //cache the containers
            rowView.setTag(container);
        } else {
            Log.d("CustomArrayAdapter", "Recycling");
            // The cast holds because every row this adapter inflates has a ViewContainer set as
            // its tag before it is returned.
            container = (ViewContainer) rowView.getTag();

        }

        container.txtTitle.setText(mobileAppName[position]);
        if(mobileAppName[position].equals(mobileAppName[position])){
            container.txtDescription.setText(studentsName[position]);
        }

        // Every field is set again on each call, so a recycled row never keeps text or an image
        // from its earlier position.
        container.imageView.setImageResource(imageIds[position]);

        return rowView;
    }


    //this class will hold references to the UI views within the View (row)
    static class ViewContainer {
        public ImageView imageView;
        public TextView txtTitle;
        public TextView txtDescription;
    }
}
