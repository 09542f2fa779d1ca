/*
 * Lists a header row for the host app, one row per AudioDevice and an optional footer row. A check
 * mark shows which row is selected, based on two shared fields: when isHeaderClicked is true only
 * the header can show it, otherwise the device whose list index equals itemIndex does. Clicks go
 * to the listener: a header click selects the header and rebinds every row, an item click clears
 * the header selection and rebinds that row, and a footer click is only forwarded.
 */
package com.tallavik.android.ui.custom;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.model.AudioDevice;

import java.util.List;

import unnamed.ExceptionLogger;

public class FeedbackPrimerMkitAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * TYPE_HEADER is 0, which getItemViewType also uses as the header's position.
   */
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;
  private static final int TYPE_FOOTER = 2;
  private static final int HEADER_SIZE = 1;
  private static final int FOOTER_SIZE = 1;
  private List<AudioDevice> audioDevices;
  private FeedbackPrimerMkitAdapterOnClickListener onItemClickListener;
  private boolean showFooter = false;
  /**
   * While true, every device row hides its check mark and only the header can show one.
   */
  private boolean isHeaderClicked = false;
  /**
   * Compared with the header's adapter position (0) when isHeaderClicked is true, and with a
   * device's list index otherwise. For example, itemIndex 0 marks the first device at adapter
   * position 1, or the header once the header is selected.
   */
  private int itemIndex;


  /**
   * The list is stored by reference, so setAudioDevices and addAudioDevicesWithoutCurrent change
   * the caller's list too.
   */
  public FeedbackPrimerMkitAdapter(List<AudioDevice> audioDevices,
                                   FeedbackPrimerMkitAdapterOnClickListener onItemClickListener, int itemIndex)
  {
    this.audioDevices = audioDevices;
    this.onItemClickListener = onItemClickListener;
    this.itemIndex = itemIndex;
  }

  /**
   * Appends to the current list and hides the footer before the rows are rebound.
   */
  public void addAudioDevicesWithoutCurrent(List<AudioDevice> audioDevices)
  {
    showFooter = false;
    this.audioDevices.addAll(audioDevices);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount()
  {
    // With 3 devices the count is 4, or 5 when the footer is shown.
    return showFooter ? audioDevices.size() + HEADER_SIZE + FOOTER_SIZE : audioDevices.size() + HEADER_SIZE;
  }

  @Override
  public int getItemViewType(int position)
  {
    if(position == TYPE_HEADER)
    {
      return TYPE_HEADER;
    }
    else if(position == audioDevices.size() + HEADER_SIZE)
    {
      return TYPE_FOOTER;
    }
    return TYPE_ITEM;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    if(holder instanceof HeaderMkitViewHolder)
    {
      HeaderMkitViewHolder headerMkitViewHolder = (HeaderMkitViewHolder) holder;
      headerMkitViewHolder.bind(position);
    }
    else if(holder instanceof ItemMkitViewHolder)
    {
      ItemMkitViewHolder feedbackPrimerViewHolder = (ItemMkitViewHolder) holder;
      // Subtracting one removes the header offset, turning the adapter position into a list index.
      AudioDevice audioDevice = audioDevices.get(position - 1);
      feedbackPrimerViewHolder.bind(audioDevice, position - 1);
    }
    else
    {
      FooterMkitViewHolder footerMkitViewHolder = (FooterMkitViewHolder) holder;
      footerMkitViewHolder.bind();
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    if(viewType == TYPE_ITEM)
    {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cux_feedback_primer_item, parent, false);
      return new ItemMkitViewHolder(v);
    }
    else if(viewType == TYPE_HEADER)
    {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cux_feedback_primer_header_item, parent, false);
      return new HeaderMkitViewHolder(v);
    }
    else if(viewType == TYPE_FOOTER)
    {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cux_feedback_primer_footer_item, parent, false);
      return new FooterMkitViewHolder(v);
    }
    else
    {
      throw new ClassCastException(ExceptionLogger.concat(viewType, "Unknown viewType"));
    }
  }

  /**
   * Replaces the contents in place and rebinds every row.
   */
  public void setAudioDevices(List<AudioDevice> audioDevices)
  {
    this.audioDevices.clear();
    this.audioDevices.addAll(audioDevices);
    notifyDataSetChanged();
  }

  /**
   * No rebind here; the new value shows on the next bind.
   */
  public void setIsHeaderClicked(boolean isHeaderClicked)
  {
    this.isHeaderClicked = isHeaderClicked;
  }

  public void setItemIndex(int itemIndex)
  {
    this.itemIndex = itemIndex;
    notifyDataSetChanged();
  }

  /**
   * The item count changes without notifying the RecyclerView, so the footer appears or disappears
   * on the next data change or layout.
   */
  public void setShowFooter(boolean showFooter)
  {
    this.showFooter = showFooter;
  }

  /**
   * A labelRes of 0 means the label is not a string resource, so the plain nonLocalizedLabel is
   * used.
   */
  private String getAppName(Context context)
  {
	  String appName;
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      int stringId = applicationInfo.labelRes;
      if (stringId == 0)
      {
          appName = applicationInfo.nonLocalizedLabel.toString();
      }
      else
      {
          appName = context.getString(stringId);
      }
    return appName;
  }

  public interface FeedbackPrimerMkitAdapterOnClickListener
  {
    void onItemClick(AudioDevice audioDevice, int selectedIndex);

    void onHeaderClick(int position);

    void onFooterClick();
  }

  public class HeaderMkitViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnClickListener
  {
    private TextView tvCuxHeader;
    private AppCompatImageView ivCuxCheck;

    public HeaderMkitViewHolder(View view)
    {
      super(view);
      tvCuxHeader = view.findViewById(R.id.cux_feedback_subject_header);
      ivCuxCheck = view.findViewById(R.id.cux_iv_check);
      view.setOnClickListener(this);
    }

    public void bind(int position)
    {
      // The header text is a format string filled with the app's name and the cux_app string.
      tvCuxHeader.setText(itemView.getContext().getString(R.string.cux_razer_audio_app_header,
                                                                 getAppName(itemView.getContext()), itemView.getContext().getString(R.string.cux_app)));
      // The header shows its check only when it is selected and itemIndex equals its position,
      // normally 0.
      if(isHeaderClicked)
      {
        if(itemIndex == position)
        {
          // Selected checks fade in over 100 ms, while others are hidden almost at once with a 1
          // ms animation.
          ivCuxCheck.animate().alpha(1.0f).setDuration(100);
        }
        else
        {
          ivCuxCheck.animate().alpha(0.0f).setDuration(1);
        }
      }
      else
      {
        ivCuxCheck.animate().alpha(0.0f).setDuration(1);
      }
    }

    @Override
    public void onClick(View v)
    {
      // Marking the header as selected, then rebinding every row, clears the check marks on all
      // device rows.
      isHeaderClicked = true;
      int selectedIndex = getAdapterPosition();
      Log.i("Feedback", "header [onClick] selectedIndex: " + selectedIndex);
      onItemClickListener.onHeaderClick(selectedIndex);
      notifyDataSetChanged();
    }
  }

  public class ItemMkitViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnClickListener
  {
    private TextView tvCuxDeviceName;
    private TextView tvCuxEditionName;
    private AppCompatImageView ivCuxCheck;

    public ItemMkitViewHolder(View view)
    {
      super(view);
      tvCuxDeviceName = view.findViewById(R.id.cux_device_name);
      tvCuxEditionName = view.findViewById(R.id.cux_edition_name);
      ivCuxCheck = view.findViewById(R.id.cux_iv_check);
      view.setOnClickListener(this);
    }

    public void bind(AudioDevice audioDevice, int position)
    {
      String deviceName = audioDevice.getDeviceName();
      String editionName = audioDevice.getEditionName();
      if(!TextUtils.isEmpty(deviceName))
      {
        tvCuxDeviceName.setText(audioDevice.getDeviceName());
      }
      if(TextUtils.isEmpty(editionName))
      {
        tvCuxEditionName.setVisibility(View.GONE);
      }
      else
      {
        tvCuxEditionName.setVisibility(View.VISIBLE);
        tvCuxEditionName.setText(audioDevice.getEditionName());
      }
      // A selected header takes precedence, so no device row shows a check.
      if(isHeaderClicked)
      {
        ivCuxCheck.animate().alpha(0.0f).setDuration(1);
      }
      else
      {
        if(itemIndex == position)
        {
          ivCuxCheck.animate().alpha(1.0f).setDuration(100);
        }
        else
        {
          ivCuxCheck.animate().alpha(0.0f).setDuration(1);
        }
      }
    }

    @Override
    public void onClick(View v)
    {
      isHeaderClicked = false;
      // Adapter position minus the header gives the list index. notifyItemChanged then receives
      // the adapter position, and other rows are not rebound.
      int adapterPosition = getAdapterPosition();
      // NO_POSITION is returned while the holder is not tied to an adapter position, such as
      // during removal, so the click is dropped.
      if(adapterPosition == RecyclerView.NO_POSITION)
      {
        return;
      }
      int selectedIndex = adapterPosition - 1;
      Log.i("Feedback", "item [onClick] selectedIndex: " + selectedIndex);
      AudioDevice audioDevice = audioDevices.get(selectedIndex);
      onItemClickListener.onItemClick(audioDevice, selectedIndex);
      // The rebound row's check still follows itemIndex, which this click does not change; only
      // setItemIndex does.
      notifyItemChanged(adapterPosition);
    }
  }

  /**
   * The footer row has no data to bind, so bind() is empty.
   */
  public class FooterMkitViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnClickListener
  {
    private RazerMkitButton btCuxSeeAll;

    public FooterMkitViewHolder(View view)
    {
      super(view);
      btCuxSeeAll = view.findViewById(R.id.cux_bt_feedback_see_all);
      // The listener is on the whole footer view; btCuxSeeAll is looked up but gets no listener of
      // its own.
      view.setOnClickListener(this);
    }

    public void bind()
    {

    }

    @Override
    public void onClick(View v)
    {
      onItemClickListener.onFooterClick();
    }
  }
}
