/*
 * Caches the preview image and checkbox of one photo row. PhotoCheckClickListener uses the
 * checkbox to show toggles.
 */
package unnamed;

import android.widget.ImageView;

import com.alrilia.watzzgoodapp.cahuenga.views.CheckableImageView;

class PhotoSelectViewHolder {
	
	final PhotoSelectAdapter adapter;
	ImageView imageView;
	CheckableImageView checkBox;
	
	PhotoSelectViewHolder(final PhotoSelectAdapter adapter){
		this.adapter=adapter;
	}
	
	
	

}
