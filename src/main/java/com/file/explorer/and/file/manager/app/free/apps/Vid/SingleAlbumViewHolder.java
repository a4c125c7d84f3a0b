/*
 * Groups one TextView reference and one ImageView reference into one holder.
 */
package com.file.explorer.and.file.manager.app.free.apps.Vid;

import android.widget.ImageView;
import android.widget.TextView;

class SingleAlbumViewHolder {
	TextView galleryNames;
	ImageView galleryImage;
}
