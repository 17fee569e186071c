/*
 * Shows a grid of square cells, each with a MediaStore mini thumbnail and a checkbox, backed by a
 * list of string maps keyed "imageId" and "is_checked". setData installs the list and redraws.
 * getView binds each cell and decodes thumbnails through a memory cache. The checkbox listener
 * writes the selection flag back into the row's map, and refuses a new check once the activity's
 * limitCount is reached. getSelectedList later returns the maps whose flag is "true", so selection
 * state lives only in those maps.
 */
package com.velvenia.planegg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.torvanix.planegg.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TakePhotoThumbnailsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<HashMap<String, String>> mListData = null;
    public  TakePhotoThumbnailsActivity takePhotoThumbnailsActivity;
    /**
     * Side of each square cell in pixels, set in the constructor to a quarter of the display width
     * minus 5; a 1080-pixel-wide display gives 1080/4 - 5 = 265.
     */
    private int itemWH = 1;
    private int limitSelectedCount = 1;

    @SuppressWarnings("static-access")
    public TakePhotoThumbnailsAdapter(Context c,int _limitSelectedCount,TakePhotoThumbnailsActivity _takePhotoThumbnailsActivity) {
        mContext = c;
        limitSelectedCount =_limitSelectedCount;
        takePhotoThumbnailsActivity= _takePhotoThumbnailsActivity;
        Point _point = new Point(0,0);
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getSize(_point);
        itemWH = _point.x/4 - 5;
    }
    @Override
    public int getCount() {
        // Before setData has been called, the grid reports no cells.
        return mListData == null ? 0:mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData == null ? 0 : mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 通过设置它的数据列表，获填写
    public void setData(ArrayList<HashMap<String, String>> _d)
    {
        // The caller's list object itself is kept, so flag changes made by the checkbox listener
        // are visible in the caller's maps too.
        mListData = _d;
        this.notifyDataSetChanged(); //通知Adapter更新
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View contentView = null;
        Holder vh;
        if(mContext != null && position >=0 && mListData != null && position < mListData.size()){
            // A recycled view is reused only if it carries a Holder tag; views inflated by the
            // fallback branch below have no tag and are inflated afresh.
            if (convertView == null || convertView.getTag()==null) {
                contentView = LayoutInflater.from(mContext).inflate(R.layout.takephotothumbnailsadapter, null);
                vh = new Holder();
                vh.img = (ImageView) contentView.findViewById(R.id.imageView1);
                vh.cb = (CheckBox)contentView.findViewById(R.id.checkBox1);
                // Every cell gets the same fixed width and height, which keeps the cells square
                // and sized to fit four per row.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWH,itemWH);
                contentView.setLayoutParams(layoutParams);
                // A recycled view shows different rows over time, so the listener reads the row
                // index from the checkbox tag instead of capturing position.
                vh.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int pos = (int) buttonView.getTag();
                        HashMap<String, String> data = mListData.get(pos);
                        // getView setting the box to the row's own flag changes nothing.
                        if(String.valueOf(isChecked).equals(data.get("is_checked"))) return;
                        if(isChecked){
                            // The count is taken before this row's flag changes, so it excludes
                            // this row; with a limit of 3 and three rows already "true", a fourth
                            // check is refused. The setChecked(false) below calls this listener
                            // again, which returns early because the row's flag is already
                            // "false".
                            if(takePhotoThumbnailsActivity.limitCount <= getCurrSelectedCount()){
                                takePhotoThumbnailsActivity.SendToastText("\u8930\u64b3\u58a0\u93c8\ufffd\u6fb6\u6c36\ufffd\u590b\u5ae8"+takePhotoThumbnailsActivity.limitCount+"\u9365\u5267\u5896");
                                buttonView.setChecked(false);
                            }else{
                                data.remove("is_checked");
                                data.put("is_checked","true");
                            }
                        }else{
                            data.remove("is_checked");
                            data.put("is_checked","false");
                        }
                    }
                });
                contentView.setTag(vh);
            } else {
                vh = (Holder) convertView.getTag();
                contentView = convertView;
            }
            HashMap<String, String> data = mListData.get(position);
            String bitmapId = data.get("imageId");
            // A decoded id is reused until the cache below drops it.
            if(bitmapMaps.get(bitmapId) != null){
                vh.img.setImageBitmap(bitmapMaps.get(bitmapId));
            }else{
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false; /* 不进行图片抖动处理 */
                options.inPreferredConfig = Bitmap.Config.ARGB_8888; /* 以ARGB_8888格式解码 */
                // Each imageId must be a decimal long, or this throws NumberFormatException.
                long _id=Long.parseLong(bitmapId);
                Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(mContext.getContentResolver(), _id, MediaStore.Images.Thumbnails.MINI_KIND,options);
                // A null thumbnail is not cached, so the next bind of that row tries the decode
                // again, while the image view is left empty.
                if(bitmap != null)
                    bitmapMaps.put(bitmapId,bitmap);
                vh.img.setImageBitmap(bitmap);
            }
            String checkedString = data.get("is_checked");
            // Every row map must hold "is_checked", or this throws a NullPointerException. The
            // same holds in getCurrSelectedCount and getSelectedList.
            // This tag is how the checkbox listener finds its row in mListData; it is set first,
            // since setChecked may call the listener.
            vh.cb.setTag(position);
            vh.cb.setChecked(checkedString.equals("true"));
        }else{
            contentView = LayoutInflater.from(mContext).inflate(R.layout.takephotothumbnailsadapter, null);
        }
        return contentView;
    }

    public class Holder
    {
        public ImageView img;
        public CheckBox cb;
    }
    // Holds decoded thumbnails up to an eighth of the heap, dropping the least recently shown.
    private LruCache<String, Bitmap> bitmapMaps = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Sizes are counted in bytes, matching the byte budget above; a 256 MB maximum heap
            // allows 32 MB of bitmaps.
            return value.getByteCount();
        }
    };

    /**
     * Counts flags across every row, not only the visible ones, so each check costs one pass over
     * the whole list.
     */
    private int getCurrSelectedCount(){
        int count = 0;
        for(int i =0 ;i<mListData.size();i++){
            HashMap<String, String> data = mListData.get(i);
            if(data.get("is_checked").equals("true")){
                count++;
            }
        }
        return count;
    }
    /**
     * Returns the row maps themselves, in list order, rather than copies.
     */
    public ArrayList<HashMap<String, String>> getSelectedList(){
        ArrayList<HashMap<String, String>> ls = new ArrayList<>();
        for(int i =0 ;i<mListData.size();i++){
            HashMap<String, String> data = mListData.get(i);
            if(data.get("is_checked").equals("true")){
                ls.add(data);
            }
        }
        return ls;
    }
}
