/*
 * Shows the files and photos attached on the AddEmail screen as a list. Each row has a thumbnail,
 * a name, a date and a delete icon. Binding takes the url if it is set, else the local path. Image
 * extensions get a Glide thumbnail and other files get a file-type icon. A tap on the thumbnail or
 * the row opens ZoomFilesPhotoActivty with request code 90. It hands over the whole list through
 * ConstantData.imageSelectArrayListZoom and is guarded by AddEmail's isBaseOpen flag. A delete
 * removes the item from the list passed to the constructor.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AddEmail;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.ImageSelect;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ImageSliderSendEmailAdapter extends RecyclerView.Adapter<ImageSliderSendEmailAdapter.SingleItemRowHolder> {

    /**
     * Held by reference and never copied. The delete dialog changes the caller's list, and
     * getItemsList hands back this same object.
     */
    final ArrayList<ImageSelect> itemsList;
    private final AddEmail context;
    public int selected = 1;

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        RoundedImageView profilePic;
        TextView txtname,txtdate;
        ImageView imageDelete,editImage;
        LinearLayout ll_file_item;
        public SingleItemRowHolder(View view) {
            super(view);

            this.profilePic = (RoundedImageView) view.findViewById(R.id.image);
            this.txtname = (TextView) view.findViewById(R.id.txtname);
            this.imageDelete = (ImageView) view.findViewById(R.id.imageDelete);
            this.editImage = (ImageView) view.findViewById(R.id.editImage);
            this.txtdate = (TextView) view.findViewById(R.id.txtdate);

            this.ll_file_item = (LinearLayout) view.findViewById(R.id.ll_file_item);

        }

    }

    public ImageSliderSendEmailAdapter(AddEmail context, ArrayList<ImageSelect> itemsToDisplay) {
        this.itemsList = itemsToDisplay;
        this.context = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i /*viewTypes*/)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_photo_fragment_list_row,viewGroup,false);
        return new ImageSliderSendEmailAdapter.SingleItemRowHolder(view);
    }

    @Override
    @SuppressLint({"RecyclerView", "SetTextI18n"})
    public void onBindViewHolder(SingleItemRowHolder viewHolder, final int position)
    {
        final ImageSelect imageSelect = itemsList.get(position);

        // The url wins over the local path, so when both are set only the url is used. When both
        // are empty, neither branch sets an image on the thumbnail.
        if(!BaseActivity.checkIdIsEmpty(imageSelect.getUrl())){
            // Any exception from the Glide loader is printed and the thumbnail is left as it was.
            if(ConstantData.isImage(ConstantData.getExtension(imageSelect.getUrl()))){
                try {
                    GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb, imageSelect.getUrl(), viewHolder.profilePic, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                // For non-image extensions, ConstantData.fileTypeImage picks a drawable resource
                // id from the path, and that resource is set directly.
                int fileTypeImage = ConstantData.fileTypeImage(imageSelect.getUrl());
                viewHolder.profilePic.setImageResource(fileTypeImage);
            }

        }else if(!BaseActivity.checkIdIsEmpty(imageSelect.getPath())){
            if(ConstantData.isImage(ConstantData.getExtension(imageSelect.getPath()))){
                try {
                    GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb, imageSelect.getPath(), viewHolder.profilePic, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                int fileTypeImage = ConstantData.fileTypeImage(imageSelect.getPath());
                viewHolder.profilePic.setImageResource(fileTypeImage);
            }
        }

        viewHolder.txtdate.setText(imageSelect.getDate_added());
        viewHolder.txtname.setText(imageSelect.getImageName());
        // In this adapter every row hides the edit icon and shows the delete icon.
        viewHolder.editImage.setVisibility(View.GONE);

        viewHolder.imageDelete.setVisibility(View.VISIBLE);
        viewHolder.profilePic.setOnClickListener(v -> {
            // The flag is set before the activity starts, so a second tap is ignored while the
            // first launch is under way. It stays true until code outside this adapter clears it.
            if(!context.isBaseOpen){
                context.isBaseOpen=true;
                // The zoom screen gets the list through this static field, not through the intent.
                // So it must be assigned before startActivityForResult.
                ConstantData.imageSelectArrayListZoom =itemsList;
                Intent intent = new Intent(context, ZoomFilesPhotoActivty.class);
                intent.putExtra("position",position);
                intent.putExtra("isEdit",false);
                intent.putExtra("handleList",true);
                // The result comes back to AddEmail with request code 90, and "position" tells the
                // zoom screen which item to open first.
                context.startActivityForResult(intent,90);
            }
        });

        viewHolder.ll_file_item.setOnClickListener(v -> {
            // Row taps are forwarded to the thumbnail, so both go through the same isBaseOpen
            // guard and launch code.
            viewHolder.profilePic.performClick();
        });

        viewHolder.imageDelete.setOnClickListener(v -> {
            try {
                DialogHandler.showDeleteImageDialog(context, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        // Uses the position captured when this row was bound. notifyDataSetChanged
                        // then rebinds every visible row with fresh positions.
                        itemsList.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // A null list gives zero rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public ArrayList<ImageSelect> getItemsList() {
        // Returns a new empty list when the field is null, so callers can iterate without a null
        // check. Otherwise it returns the live list.
        return itemsList==null?new ArrayList<>():itemsList;
    }
}
