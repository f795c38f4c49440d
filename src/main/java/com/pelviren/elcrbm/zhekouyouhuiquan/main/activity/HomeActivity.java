/*
 * Adds a HomeFragment to home_container and starts a MessageRepository load, passing
 * HomeMessageCallback this activity. The message fields and updateMessageBadge are public and are
 * not set or called anywhere else in this class. The repository lives as long as the activity.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.view.View;
import android.widget.TextView;

import com.pelviren.elcrbm.core.bean.MessageBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.fragment.BaseFragment;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.fragment.HomeFragment;

import app.callback.HomeMessageCallback;
import app.store.MessageRepository;

import java.util.List;

/**
 * 首页：the launcher, hosting HomeFragment, with the unread-message badge.
 */
public class HomeActivity extends BaseActivity {

    public List<MessageBean> messages;
    public int messageCount;
    public MessageBean latestMessage;
    public BaseFragment fanliFragment, noFanliFragment;
    public MessageRepository messageRepository;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews() {
        fanliFragment = HomeFragment.newInstance(null);
        // commit is asynchronous, so the fragment's views do not exist yet when initViews returns.
        getFragmentManager().beginTransaction().add(R.id.home_container, fanliFragment).commit();
        messageRepository = new MessageRepository();
        messageRepository.loadLatest(new HomeMessageCallback(this));
    }

    public void updateMessageBadge() {
        TextView badge = findViewById(R.id.home_badge);
        // A count of 0 or less hides the badge; a count of 3 shows "3".
        badge.setText(String.valueOf(messageCount));
        badge.setVisibility(messageCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy runs.
        messageRepository.close();
        super.onDestroy();
    }
}
