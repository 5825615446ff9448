/*
 * Fills ImageViews either from a URL fetched on the executor or from base64 text decoded on the
 * calling thread. Each request stores itself as the view's tag. A URL load that finishes later
 * shows its result only if that tag is still the same request, so a newer request on the same view
 * overtakes an older one. Any image that fails to load or decode is replaced by the error
 * resource.
 */
package com.pelriRo.features.shared;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * Loads images into views: from a URL on a background thread, or decoded from base64.
 */
public final class ImageLoader {
    private final Executor executor;

    public ImageLoader(Executor executor) {
        this.executor = executor;
    }

    /**
     * load and loadBase64 build the same kind of Request; which of into or decodeInto is called
     * decides how the source is read.
     */
    public Request load(String url) {
        return new Request(url);
    }

    public Request loadBase64(String data) {
        return new Request(data);
    }

    public final class Request {
        private final String source;
        private int placeholder;
        private int error;

        private Request(String source) {
            this.source = source;
        }

        public Request placeholder(int id) {
            placeholder = id;
            return this;
        }

        public Request error(int id) {
            error = id;
            return this;
        }

        /** Shows the placeholder, then the URL's image or the error image, unless overtaken. */
        public void into(ImageView view) {
            view.setImageResource(placeholder);
            // Marks this request as the view's latest, so a slower earlier load is dropped when it
            // finishes.
            view.setTag(this);
            executor.execute(() -> {
                Bitmap bitmap = null;
                // A malformed URL is also an IOException, so it too ends with a null bitmap and
                // the error image.
                try (InputStream in = new URL(source).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException ignored) {
                    // The error image shows instead.
                }
                final Bitmap result = bitmap;
                // Posts the result back to the view's thread, where the view may be changed.
                view.post(() -> {
                    if (view.getTag() == this) {
                        show(view, result);
                    }
                });
            });
        }

        /** Shows the base64 image at once, or the error image. */
        public void decodeInto(ImageView view) {
            // Taking the tag also cancels the display of any URL load still pending on this view.
            view.setTag(this);
            byte[] bytes = Base64.decode(source, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which shows the error
            // resource.
            show(view, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }

        private void show(ImageView view, Bitmap bitmap) {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageResource(error);
            }
        }
    }
}
