/*
 * A RequestBuilder for Drawables; withResourceId returns one whose resource is a ResourceFactory
 * for that id, created with false.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableRequest extends RequestBuilder<DrawableRequest, Drawable> {
    public DrawableRequest() {
    }
    public static DrawableRequest withResourceId(int id) {
        DrawableRequest request = new DrawableRequest();
        request.resource = new ResourceFactory(id, false);
        return request;
    }
}
