/*
 * Screen that shows the messages kept by NotifyService and lets the user clear them. It binds to
 * the service with action "ReadMessages" and works directly on the service's newMessages and
 * previousMessages maps. initData rebuilds the list from those maps: a "new" section, then a
 * "previous" section, each holding one group per package with one item per message. On onPause,
 * every new list is moved into previous, so only messages that arrived after the user left are
 * shown as new. Swipes and clean-all delete from both the adapter and the maps, then ask the
 * binder to refresh the notification state.
 */
package topapp.messageprotected.features.ui;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import topapp.messageprotected.MessageSecurityCallback;
import topapp.messageprotected.MessageSecurityManager;
import topapp.messageprotected.features.NotifyService;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.Payload;
import eu.davidea.flexibleadapter.items.IFlexible;

import unnamed.AppMessageGroup;
import unnamed.AppUtils;
import unnamed.EmptyViewObserver;
import unnamed.MenuResources;
import unnamed.MessageInfo;
import unnamed.MessageItem;
import unnamed.NewMessageReceiver;
import unnamed.SectionHeader;
import unnamed.ToolbarBaseActivity;

public class MessageManagerNotifyCleanActivity extends ToolbarBaseActivity implements CompoundButton.OnCheckedChangeListener, EmptyViewObserver.Callback
        , FlexibleAdapter.OnItemClickListener, FlexibleAdapter.OnItemSwipeListener {

    public FlexibleAdapter cleanAdapter;
    public TextView switchStatusText;
    public NotifyService.ServiceBinder notifyBinder;
    /**
     * These point at the service's own maps once onServiceConnected runs, and stay null until
     * then; code that uses them checks for null or catches the failure.
     */
    public ConcurrentHashMap<String, List<MessageInfo>> previousMessages;
    public ConcurrentHashMap<String, List<MessageInfo>> newMessages;
    public View cleanAllButton;
    public MessageSecurityCallback messageCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_manager);
        super.initView();
        ActionBar actionBar = getSupportActionBar();
        titleView.setText(R.string.message_security);
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black_appstyle);
        }
        switchStatusText = findViewById(R.id.tv_on_off);
        SwitchCompat sc = findViewById(R.id.sc);
        // The switch's initial state is set before the listener is attached, so setting it here
        // does not call onCheckedChanged.
        sc.setChecked(AppUtils.isMessageSecurityEnabled(this));
        switchStatusText.setText(getString(AppUtils.isMessageSecurityEnabled(this) ? R.string.on : R.string.off));
        sc.setOnCheckedChangeListener(this);
        cleanAllButton = findViewById(R.id.tv_clean_all);

        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new ConsistencyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // No items yet and no listeners passed in; the third argument turns on stable ids. Items
        // arrive later through updateDataSet in initData.
        cleanAdapter = new FlexibleAdapter(null, null, true);
        cleanAdapter.addListener(this);
        new EmptyViewObserver(cleanAdapter, findViewById(R.id.tv_empty_view), null, this);
        mRecyclerView.setAdapter(cleanAdapter);
        // Groups start expanded, opening one does not collapse the others, and swiping and sticky
        // section headers are turned on.
        cleanAdapter.expandItemsAtStartUp();
        cleanAdapter.setAutoCollapseOnExpand(false);
        cleanAdapter.setAutoScrollOnExpand(true);
        cleanAdapter.setSwipeEnabled(true);
        cleanAdapter.setStickyHeaders(true);
        ViewGroup adContainer = findViewById(R.id.fl_ad_container);
        // The callback may be absent; when it exists it gets this activity and the container view.
        messageCallback = MessageSecurityManager.getInstance().getCallback();
        if (messageCallback != null)
            messageCallback.onActivityCreated(this, adContainer);

        Intent intent = new Intent(this, NotifyService.class);
        intent.setAction("ReadMessages");
        // The "ReadMessages" action makes NotifyService.onBind return its ServiceBinder; the cast
        // in onServiceConnected depends on this.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        newMessageReceiver = new NewMessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter("applock_p_new_message");
        // Registered here and unregistered in onDestroy, together with the service binding.
        registerReceiver(newMessageReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageCallback != null) {
            messageCallback.onActivityResume(this);
        }
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Keeps references to the service's maps; nothing is copied, so later edits here
            // change the service's data.
            notifyBinder = (NotifyService.ServiceBinder) service;
            previousMessages = notifyBinder.getService().previousMessages;
            newMessages = notifyBinder.getService().newMessages;
            // First fill of the list, once the maps are available.
            initData();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public BroadcastReceiver newMessageReceiver;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_message_security, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_setting) {
            startActivity(new Intent(MessageManagerNotifyCleanActivity.this, MessageSettingsNotifyCleanActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
        unregisterReceiver(newMessageReceiver);
    }

    @Override
    public void onToolBarClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the switch state; NotifyService checks this setting for every notification.
        AppUtils.setMessageSecurityEnabled(this, isChecked);
        switchStatusText.setText(getString(isChecked ? R.string.on : R.string.off));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cleanAdapter != null)
            cleanAdapter.notifyDataSetChanged();
        // Moves each package's new messages in front of its previous ones. For example, new [c, b]
        // and previous [a] become previous [c, b, a].
        if (newMessages != null && newMessages.size() > 0) {
            // Removing keys while iterating is allowed here because ConcurrentHashMap's key
            // iterator tolerates changes during iteration.
            for (String packageName : newMessages.keySet()) {
                try {
                    List<MessageInfo> newMsgs = newMessages.remove(packageName);
                    List<MessageInfo> oldMsgs = previousMessages.get(packageName);
                    if (oldMsgs == null) {
                        // A package with no previous list takes over the new list object itself.
                        previousMessages.put(packageName, newMsgs);
                    } else {
                        oldMsgs.addAll(0, newMsgs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The list is rebuilt so the moved messages now appear under the previous section, then
        // the service refreshes its notification state.
        initData();
        if (notifyBinder != null)
            notifyBinder.notifyMessages();
    }

    @Override
    public boolean onItemClick(View view, int position) {
        IFlexible item = cleanAdapter.getItem(position);
        // Headers and groups are not handled here; only a message row opens something.
        if (!(item instanceof MessageItem))
            return false;
        MessageInfo message = ((MessageItem) item).info;
        PendingIntent intent = message.pendingIntent;
        String packageName = message.packageName;
        try {
            // Tries the notification's own PendingIntent first. If that throws, including when it
            // is null, the app's launch intent is used; if that fails too, the error is only
            // logged.
            intent.send();
        } catch (Exception e) {
            try {
                e.printStackTrace();
                startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void onActionStateChanged(RecyclerView.ViewHolder holder, int actionState) {

    }

    @Override
    public void onItemSwipe(int position, int direction) {
        try {
            // A swiped row is either a single message or a whole app group; the message case
            // returns early.
            IFlexible sc_item = cleanAdapter.getItem(position);
            if (sc_item instanceof MessageItem) {
                MessageItem item = (MessageItem) sc_item;
                cleanAdapter.removeItem(position);
                MessageInfo info = item.info;
                AppMessageGroup messageGroup = (AppMessageGroup) item.appGroup;
                String packageName = messageGroup.packageName;

                // Looks for the message in previous first, then in new. Afterwards map and v point
                // at whichever map and list held it; if neither held it, the method returns
                // without further map or list changes.
                ConcurrentHashMap<String, List<MessageInfo>> map = previousMessages;
                List<MessageInfo> v = map.get(packageName);
                if (v == null || v.size() <= 0 || !v.remove(info)) {
                    map = newMessages;
                    v = map.get(packageName);
                    if (v == null || v.size() <= 0 || !v.remove(info))
                        return;
                }
                // When a package's last message in a section is swiped away, its map entry and its
                // group leave the list, and so does the header once it has no groups left.
                if (v.size() == 0) {
                    map.remove(packageName);
                    // The group is removed from the adapter first, then detached from its header,
                    // and only then is the header checked for being empty.
                    cleanAdapter.removeItem(cleanAdapter.getGlobalPositionOf(messageGroup));
                    SectionHeader header = messageGroup.getHeader();
                    List children = header.getSubItems();
                    if (null != children)
                        children.remove(messageGroup);
                    List messages = header.getSubItems();
                    if ((messages != null ? messages.size() : 0) == 0) {
                        cleanAdapter.removeItem(cleanAdapter.getGlobalPositionOf(header));
                    }
                }
                if (notifyBinder != null)
                    notifyBinder.notifyMessages();
                return;
            }
            // Swiping a whole app group drops that package's messages of its section (previous
            // for a seen group, new otherwise) and removes the group, plus the header if it
            // becomes empty.
            AppMessageGroup messageGroup = (AppMessageGroup) sc_item;
            String packageName = messageGroup.packageName;
            (messageGroup.seen ? previousMessages : newMessages).remove(packageName);
            cleanAdapter.removeItem(cleanAdapter.getGlobalPositionOf(messageGroup));
            SectionHeader header = messageGroup.getHeader();
            List children = header.getSubItems();
            if (children != null) {
                children.remove(messageGroup);
            }
            List messages = header.getSubItems();
            if ((messages != null ? messages.size() : 0) == 0) {
                cleanAdapter.removeItem(cleanAdapter.getGlobalPositionOf(header));
            }
            // When the list is empty, both maps are cleared too, so no message remains that is not
            // shown.
            if (cleanAdapter.getItemCount() == 0) {
                previousMessages.clear();
                newMessages.clear();
            }
            if (notifyBinder != null)
                notifyBinder.notifyMessages();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while swiping falls back to clearing all messages from both maps and the
            // list.
            clearAllMessages();
        }
    }

    public final void clearAllMessages() {
        try {
            previousMessages.clear();
            newMessages.clear();
            // Removes every current adapter item in one range, starting at 0.
            cleanAdapter.removeRange(0, cleanAdapter.getCurrentItems().size(), Payload.REM_SUB_ITEM);
            if (notifyBinder != null)
                notifyBinder.notifyMessages();
            // The button is hidden because nothing is left to clear.
            cleanAllButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View, the signature android:onClick needs, and does the same as clearAllMessages.
     */
    public void cleanAll(View view) {
        clearAllMessages();
    }

    /**
     * Builds a new item tree each time from snapshots of each package's list, with up to two
     * sections: new first, then previous. For example, new {A: [m2, m1]} and no previous messages
     * give one "new" header, one unseen group A, and two items in order m2, m1.
     */
    public void initData() {
        try {
            List<IFlexible> datas = new ArrayList<>();
            if (newMessages != null && newMessages.size() > 0) {
                SectionHeader header = new SectionHeader(getResources().getString(R.string.new_messages), false);
                for (String packageName : newMessages.keySet()) {
                    List<MessageInfo> messageInfos = new ArrayList<>(newMessages.get(packageName));
                    AppMessageGroup messageGroup = new AppMessageGroup(this, packageName, false);
                    for (MessageInfo messageInfo : messageInfos) {
                        MessageItem item = new MessageItem(getApplicationContext(), messageGroup, messageInfo);
                        messageGroup.addSubItem(item);
                    }
                    messageGroup.setHeader(header);
                    header.addSubItem(messageGroup);
                }
                datas.add(header);
                // Each filled section shows the clean-all button; it is hidden again below only if
                // the list ends up empty.
                cleanAllButton.setVisibility(View.VISIBLE);
            }
            if (previousMessages != null && previousMessages.size() > 0) {
                SectionHeader header = new SectionHeader(getResources().getString(R.string.previous_messages), true);
                for (String packageName : previousMessages.keySet()) {
                    List<MessageInfo> messageInfos = new ArrayList<>(previousMessages.get(packageName));
                    AppMessageGroup messageGroup = new AppMessageGroup(this, packageName, true);
                    for (MessageInfo messageInfo : messageInfos) {
                        MessageItem item = new MessageItem(getApplicationContext(), messageGroup, messageInfo);
                        messageGroup.addSubItem(item);
                    }
                    messageGroup.setHeader(header);
                    header.addSubItem(messageGroup);
                }
                datas.add(header);
                cleanAllButton.setVisibility(View.VISIBLE);
            }
            // Replaces the whole adapter content with the tree built above.
            cleanAdapter.updateDataSet(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even if building failed, so the button is hidden whenever the list is empty or
        // the adapter is missing.
        if (cleanAdapter == null || cleanAdapter.getItemCount() == 0) {
            if (cleanAllButton != null) {
                cleanAllButton.setVisibility(View.GONE);
            }
        }
    }
}
