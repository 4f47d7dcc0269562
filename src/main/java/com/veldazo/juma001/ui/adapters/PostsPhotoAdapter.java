/*
 * Feeds a RecyclerView with the bitmaps picked for a post, optionally followed by one add tile.
 * getItemCount and onBindViewHolder both read isOver and the list to decide whether that trailing
 * slot exists, so they must stay in agreement. Photos are square-scaled, written to the media
 * store and loaded through ImageCache. A tap on the add tile makes its holder send
 * POSTS_CALL_PHOTO through the Facade.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.veldazo.juma001.R;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.imagecache.ImageCache;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.utils.Utils;

import java.util.List;

public class PostsPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<Bitmap> files;
    /**
     * When true, the add tile is dropped and only the bitmaps are shown. Changing it changes the
     * item count, so the grid needs a refresh to reflect it.
     */
    private boolean isOver = false;
    public PostsPhotoAdapter(Context context, List<Bitmap> files){
        this.mContext = context;
        this.files = files;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setIsOver(boolean isOver) {
        this.isOver = isOver;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostPhotoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_personal_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PostPhotoViewHolder photoHolder = (PostPhotoViewHolder) holder;
        // The slot just past the last bitmap, or any slot when the list is empty or null, is the add
        // tile. With 3 bitmaps, positions 0-2 are photos and position 3 is the add tile.
        if(!isOver && (files == null || position == files.size() || files.size() == 0)){
            ImageCache.getInstance().loadImage(R.drawable.photo_addimg , photoHolder.photo);
            photoHolder.isAddImage = true;
        }else{
            Bitmap photo = files.get(position);
            Callback callBack = new Callback() {
                @Override
                public void onSuccess() {
                    Bitmap bitmap = Utils.centerSquareScaleBitmap(((BitmapDrawable) photoHolder.photo.getDrawable()).getBitmap(), 268);
                    if (bitmap != null) {
                        photoHolder.photo.setImageBitmap(bitmap);
                    }
                }
                @Override
                public void onError() {

                }
            };
            // Each bind crops the bitmap to a 268-pixel center square, inserts it into MediaStore
            // and loads the returned content URI. Scrolling a photo back into view therefore
            // inserts it again.
            Bitmap bitmap = Utils.centerSquareScaleBitmap(photo, 268);
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                    mContext.getContentResolver(), bitmap, null, null));
            ImageCache.getInstance().loadImage(uri, photoHolder.photo ,null ,false ,null);
            // A recycled holder may have been the add tile before, so the flag is reset here as
            // well.
            photoHolder.isAddImage = false;
        }
    }

    @Override
    public int getItemCount() {
        // There is one extra slot for the add tile unless isOver is set. For example, 3 bitmaps
        // give 4 items, or 3 once isOver is set, and a null list gives only the add tile.
        return  isOver? files.size() : ( files == null? 1 : files.size() + 1);
    }

    class PostPhotoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read by onClickImage to decide whether a tap asks for a new photo. It is set on every
         * bind.
         */
        private boolean isAddImage = true;
        public PostPhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.item_mine_personal_photo_imgview)
        ImageView photo;

        @OnClick(R.id.item_mine_personal_photo_imgview)
        void onClickImage(){
            if (isAddImage)
                Facade.getInstance().sendNotification(MsgConstants.POSTS_CALL_PHOTO);
        }
    }
}
