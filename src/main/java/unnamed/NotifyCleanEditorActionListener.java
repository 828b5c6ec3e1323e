/*
 * Editor-action listener, shared through INSTANCE, that returns false for every action ID and key
 * event, leaving each action to the TextView's default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import topapp.messageprotected.features.ui.MessageSettingsNotifyCleanActivity;

/**
 * 编辑器动作监听器
 */
public final class NotifyCleanEditorActionListener implements TextView.OnEditorActionListener{
    
    public static final NotifyCleanEditorActionListener INSTANCE = new NotifyCleanEditorActionListener();
    
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int defaultFlag = MessageSettingsNotifyCleanActivity.DEFAULT_FLAG;
        // 不处理该动作
        return false;
    }
    
}
