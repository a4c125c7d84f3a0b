/*
 * Groups two TextView references and one ImageView reference into one holder.
 */
package com.file.explorer.and.file.manager.app.free.apps.Vidq;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
	TextView gallery_title;
	TextView gallery_count;
	ImageView galleryImage;
}
