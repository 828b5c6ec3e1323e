/*
 * Wraps another KeyListener so that delete key presses go first to EmojiCompatHelper.handleDelete.
 * Every other key event and meta-state call is passed straight to the wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import java.util.Objects;

public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;
    public final Lock lock;

    public KeyListenerWrapper(KeyListener keyListener) {
        Lock lock = new Lock();
        this.delegate = keyListener;
        this.lock = lock;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        Objects.requireNonNull(this.lock);
        Object emojiLock = EmojiCompatState.LOCK;
        boolean handled;
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        if (i == 67) {
            handled = EmojiCompatHelper.handleDelete(editable, keyEvent, false);
        } else if (i == 112) {
            handled = EmojiCompatHelper.handleDelete(editable, keyEvent, true);
        } else {
            handled = false;
        }
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        } else if (this.delegate.onKeyDown(view, editable, i, keyEvent)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }

    /**
     * Has no fields or methods; each wrapper creates one, and onKeyDown only null-checks it.
     */
    public static class Lock {
    }
}
