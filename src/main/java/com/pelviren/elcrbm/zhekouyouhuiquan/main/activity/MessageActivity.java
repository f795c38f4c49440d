/*
 * Shows the stored messages with a read state per row and an unread counter, and lets the user
 * mark one or all of them read. initViews fills the shared list layout and the empty text, builds
 * the adapter, creates the MessageRepository and then calls loadMessages. loadMessages starts an
 * async query and hands its results to MessageListCallback. Each mark-read runs as an async
 * transaction on the repository's realm and is followed by a fresh load. onDestroy closes the
 * repository.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviren.elcrbm.core.bean.MessageBean;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;

import java.util.List;

import app.callback.MessageListCallback;
import app.store.MessageRepository;
import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的消息: the stored messages, newest first, with the unread count; a tap marks one read.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.lists_title) TextView title;
    @BindView(R.id.lists_action) TextView readAll;
    @BindView(R.id.lists_info) TextView info;
    @BindView(R.id.lists_recycler) RecyclerView recycler;

    public MessageRepository messageRepository;
    /**
     * The click handler reads the sid at the clicked adapter position from this list, so it has to
     * hold the rows the adapter shows, in the same order.
     */
    public List<MessageBean> messages;
    public BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;
    /**
     * Reset to 0 at the start of every load.
     */
    public int unreadCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lists;
    }

    @Override
    public void initViews() {
        title.setText("我的消息");
        readAll.setText("全部已读");
        readAll.setVisibility(View.VISIBLE);
        info.setVisibility(View.VISIBLE);
        createEmptyText();
        setLoadingState(0);
        // Built with no data, so rows come only from loadMessages; a state of 0 shows 未读 and any
        // other value shows 已读.
        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_lists_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                helper.setText(R.id.msg_title, item.getDate()).setText(R.id.msg_state, item.getState() == 0 ? "未读" : "已读");
                helper.addOnClickListener(R.id.msg_item);
            }
        };
        adapter.setEmptyView(emptyText);
        // position is the adapter position of the tapped msg_item child, which convert registers
        // for every row.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            String sid = messages.get(position).getSid();
            messageRepository.realm.executeTransactionAsync(realm -> MessageRepository.markMessageRead(sid, realm));
            loadMessages();
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Created after the adapter and listeners are set up but before the first load, because
        // loadMessages reads its realm.
        messageRepository = new MessageRepository();
        loadMessages();
    }

    public void loadMessages() {
        unreadCount = 0;
        // findAllAsync returns at once and the results arrive later through MessageListCallback,
        // so the next line shows the counter as it stands when this call returns.
        messageRepository.loadLatestFromResults(new MessageListCallback(this), messageRepository.realm.where(MessageBean.class).findAllAsync());
        info.setText("未读消息:" + unreadCount);
    }

    @OnClick(R.id.lists_action)
    void markAllRead() {
        messageRepository.realm.executeTransactionAsync(MessageRepository::markAllMessagesRead);
        loadMessages();
    }

    @OnClick(R.id.lists_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the repository that initViews created, after the activity's own teardown.
        messageRepository.close();
    }
}
