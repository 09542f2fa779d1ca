/*
 * Shows a list of marketing opt-in items that a background newsletter service loads, and reports
 * the user's picks to the hosting activity. The list comes from the service's static items field.
 * When that is null, the fragment either shows a spinner while the service runs or asks the host
 * to offer a retry. Two broadcast receivers are registered in onResume and unregistered in
 * onPause. The completion receiver binds the list or asks for a retry, and the refresh receiver
 * shows the spinner. Each checkbox change writes into its MarketingItem and rebuilds a JSON
 * payload that enables or disables the host's next step.
 */
package com.tallavik.android.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavik.android.auth.model.MarketingItem;
import com.tallavik.android.auth.services.IntentServiceNewsLetter;
import com.tallavik.android.ui.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogFormatter;

public class FragmentContactPermissionAccept extends Fragment
{
    /**
     * Action string of the refresh broadcast; any sender using it makes the spinner visible while
     * this fragment is resumed.
     */
    public static String KEY_FILTER_REFRESH="com.tallavik.cux.fragment.FragmentContactPermissionAccept";
    /**
     * Tint for unchecked checkboxes, parsed once when the class loads.
     */
    private static int grey= Color.parseColor("#555555");
    private ProgressBar progress;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new adapter each time a list is bound; while it is null, checkAllItems sends
     * nothing to the host.
     */
    private MarketingAdatper adapter;
    private View thisView;
    private OnAgreeActions mListener;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The cast throws ClassCastException if the host activity does not implement
		// OnAgreeActions, so every host must implement it.
		mListener= (OnAgreeActions) context;
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the layout is not attached to container here; the fragment
        // framework attaches the returned view.
        thisView = inflater.inflate(R.layout.cux_contact_permission_gdpr2,null);
        progress=thisView.findViewById(R.id.progress);
        recyclerView= thisView.findViewById(R.id.recyclerView);
        // Both scroll directions are turned off, so the RecyclerView itself never scrolls its
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity())
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }

            @Override
            public boolean canScrollHorizontally()
            {
                return false;
            }
        });
        // Three start states: items already loaded are bound at once; no items and the service not
        // running means a load ended empty or never ran, so the host offers a retry; a running
        // service shows the spinner and waits for completeReceiver.
        if(IntentServiceNewsLetter.items!=null)
        {
            adapter=new MarketingAdatper(IntentServiceNewsLetter.items);
            recyclerView.setAdapter(adapter);
        }
        else
        {
            if(!IntentServiceNewsLetter.isRunning)
            {
                if(mListener!=null)
                    mListener.showRetryFetch();
            }
            else
            {
                progress.setVisibility(View.VISIBLE);
            }


        }
        return thisView;
    }


    // Builds the selection payload and enables "next" when at least one item is checked.
    private void checkAllItems()
    {
        if(adapter!=null)
        {
            // Payload shape is {"apps":[{"app_name":id,"check":1 or 0},...]}, one entry per item
            // in list order. Example: ids a and b with only b checked gives
            // {"apps":[{"app_name":"a","check":0},{"app_name":"b","check":1}]} and onEnableNext.
            JSONObject object =new JSONObject();
            JSONArray array=new JSONArray();
            boolean isOneChecked=false;
            for(MarketingItem item:adapter.getItems())
            {
                JSONObject object1=new JSONObject();
                try
                {
                    object1.put("app_name",item.id);
                    object1.put("check",item.checked?1:0);
                    array.put(object1);
                }
                catch (JSONException e)
                {
                    // A failed put leaves this item out of the array, but its checked state still
                    // counts toward isOneChecked below.
                    LogFormatter.logException(e,new StringBuilder("exception:"),"exceptionCaught");
                }

                if(item.checked)
                    isOneChecked=true;
            }
            try
            {
                object.put("apps",array);
            }
            catch (JSONException e)
            {
                LogFormatter.logException(e,new StringBuilder("exception:"),"exceptionCaught");
            }
            // An empty list or no checked item calls onDisableNext; the payload, unchecked entries
            // included, goes out only through onEnableNext.
            if(isOneChecked)
                mListener.onEnableNext(object);
            else
                mListener.onDisableNext();

        }
    }

    /**
     * Handles the service's completion broadcast by rereading the static items instead of the
     * intent, so a completion that leaves items null is treated as a failed load.
     */
    BroadcastReceiver completeReceiver=new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The view updates are posted to the UI thread, and the spinner is hidden whatever the
            // outcome.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    progress.setVisibility(View.GONE);
                    if(IntentServiceNewsLetter.items!=null)
                    {
                        adapter=new MarketingAdatper(IntentServiceNewsLetter.items);
                        recyclerView.setAdapter(adapter);
                    }
                    else
                    {
                        if(mListener!=null)
                            mListener.showRetryFetch();
                    }

                }
            });

        }
    };

	/**
	 * Only shows the spinner; the bound adapter stays until the next completion broadcast replaces
	 * it.
	 */
	private BroadcastReceiver refresh=new BroadcastReceiver()
	{
		@Override
		public void onReceive( Context pContext, Intent pIntent )
		{
            progress.setVisibility(View.VISIBLE);
		}
	};

    @Override
    public void onPause()
    {
        super.onPause();
        // The receivers exist only between onResume and onPause, so each pause must unregister
        // exactly what the matching resume registered.
        getActivity().unregisterReceiver(completeReceiver);
	    getActivity().unregisterReceiver(refresh);
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Reports page index 1 to the host; the start page reports 0.
        if(mListener!=null)
            mListener.onPageId(1);
        // The completion action is a literal string here and must match the one the service
        // broadcasts.
        getActivity().registerReceiver(completeReceiver,new IntentFilter("com.tallavik.cux.services.IntentServiceNewsLetter.KEY_FILTER_COMPLETE"));
	    getActivity().registerReceiver(refresh,new IntentFilter(KEY_FILTER_REFRESH));
        // A load that finished while paused sent its completion broadcast to no receiver, so
        // apply its result here.
        if(recyclerView.getAdapter()==null && progress.getVisibility()==View.VISIBLE
                && (IntentServiceNewsLetter.items!=null || !IntentServiceNewsLetter.isRunning))
        {
            progress.setVisibility(View.GONE);
            if(IntentServiceNewsLetter.items!=null)
            {
                adapter=new MarketingAdatper(IntentServiceNewsLetter.items);
                recyclerView.setAdapter(adapter);
            }
            else if(mListener!=null)
                mListener.showRetryFetch();
        }
        // Sends the current selection again on each resume, so the host's next-button state
        // matches the checkboxes after returning.
        if(recyclerView.getAdapter()!=null)
        {
            checkAllItems();
        }
	}

    /**
     * Host callbacks: next enabled with the payload, next disabled, load failed and retry needed,
     * and the current page index.
     */
    public interface OnAgreeActions
    {
        void onEnableNext(JSONObject object);
        void onDisableNext();
        void showRetryFetch();
        void onPageId(int id);
    }

    /**
     * Holds the list it is given by reference, so checkbox changes written into its MarketingItem
     * objects are the same objects held in the service's static list.
     */
    public class MarketingAdatper extends RecyclerView.Adapter<MarketingViewHolder>
    {
        private ArrayList<MarketingItem> items;
        public MarketingAdatper()
        {
            items=new ArrayList<MarketingItem>();
        }

        public MarketingAdatper(ArrayList<MarketingItem> items)
        {
            this.items=items;
        }

        @Override
        public int getItemCount()
        {
            return items.size();
        }

        public ArrayList<MarketingItem> getItems()
        {
            return items;
        }

        @Override
        public void onBindViewHolder(MarketingViewHolder holder, int position)
        {
            MarketingItem item=items.get(position);
            holder.title.setText(item.title);
            holder.description.setText(item.description);
            // setChecked runs the row's checkbox listener when the state changes, which also
            // retints the box and rebuilds the payload.
            holder.checkBox.setChecked(item.checked);
            holder.item=item;
        }

        @Override
        public MarketingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new MarketingViewHolder(getActivity().getLayoutInflater().inflate(R.layout.cux_gdpr_contact_permission_item,parent,false));
        }

        /**
         * Replaces the backing list and redraws every row.
         */
        public void setValues(ArrayList<MarketingItem> items)
        {
            this.items=items;
            notifyDataSetChanged();
        }
    }

    /**
     * Row holder. Its item is set by onBindViewHolder so that the checkbox listener knows which
     * MarketingItem to update.
     */
    public class MarketingViewHolder  extends RecyclerView.ViewHolder
    {
        public AppCompatTextView title;
        public AppCompatTextView description;
        public MarketingItem item;
        public AppCompatCheckBox checkBox;
        public MarketingViewHolder(View itemView)
        {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            description=itemView.findViewById(R.id.description);
            checkBox=itemView.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Before the first bind item is null, and only the tint and the payload are
                    // updated.
                    if(item!=null)
                        item.checked=isChecked;
                    if(isChecked)
                    {
                        // Checked boxes use the accent colour from resources, and unchecked boxes
                        // use the fixed grey.
                        buttonView.setButtonTintList(ColorStateList.valueOf(getOuter().getContext().getColor(R.color.accent)));
                    }
                    else
                    {
                        buttonView.setButtonTintList(ColorStateList.valueOf(getGrey()));
                    }
                    // Every toggle rebuilds the whole payload from all items, not just this row.
                    triggerCheckAll();
                }
            });

            description.setOnClickListener(clickListener);
            title.setOnClickListener(clickListener);
        }

        /**
         * Tapping the title or description flips the checkbox, which then runs the same listener
         * as a direct tap.
         */
        private View.OnClickListener clickListener=new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkBox.setChecked(!checkBox.isChecked());
            }
        };

        /**
         * Returns the enclosing fragment, whose context resolves the accent colour.
         */
        final FragmentContactPermissionAccept getOuter() {
            return FragmentContactPermissionAccept.this;
        }
    }

    private void triggerCheckAll()
    {
        checkAllItems();

    }

    public static int getGrey()
    {
        return grey;
    }

}
