/*
 * Lays out a horizontal row from view_message_edit and connects its attach button, text field and
 * send button to one MessageEditorCallback that the host sets. Attach clicks reach the callback
 * whenever one is set. Send clicks reach it only when the trimmed text is non-empty or empty
 * messages are allowed. A text watcher reports typing only when the field switches between empty
 * and non-empty, and keeps the last state in typing. showSendAnimation locks both the button and
 * the field, and reset clears the text and unlocks them.
 */
package io.brasarel.chat_ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.brasarel.chat_ui.R;
import io.brasarel.chat_ui.reatures.mention.edit.MentionTextWatcher;

/** The chat's composer: the attach button, the message being written and the send button. */
public class MessageEditView extends LinearLayout {

    public interface MessageEditorCallback {
        void onSendButtonClick();

        void onAttachButtonClick();

        void onUserTyping(boolean typing);
    }

    private final Button attach;
    private final EditText editText;
    private final Button send;
    private MessageEditorCallback callback;
    private boolean allowEmptyMessage = false;
    private boolean typing = false;

    public MessageEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_message_edit, this);
        attach = findViewById(R.id.messageAttach);
        editText = findViewById(R.id.messageText);
        send = findViewById(R.id.messageSend);
        attach.setOnClickListener(v -> {
            if (callback != null) callback.onAttachButtonClick();
        });
        send.setOnClickListener(v -> {
            // Whitespace-only text counts as empty, because "  " trims to "". Such a click is
            // dropped unless setAllowEmptyMessage(true) was called.
            if (callback != null && (allowEmptyMessage || !TextUtils.isEmpty(getMessage().toString().trim()))) {
                callback.onSendButtonClick();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                // Fires only when the state changes. Typing "a", "ab", "abc" sends a single
                // onUserTyping(true), and deleting back to "" sends a single false. Without a
                // callback the state is still recorded, so a callback set later hears only the
                // next switch.
                boolean now = s.length() > 0;
                if (now != typing && callback != null) callback.onUserTyping(now);
                typing = now;
            }
        });
    }

    public CharSequence getMessage() {
        return editText.getText();
    }

    public void setMessage(CharSequence message) {
        editText.setText(message);
        // Moves the cursor after the last character of the new text, so the user keeps writing at
        // the end.
        editText.setSelection(editText.length());
    }

    public EditText getEditText() {
        return editText;
    }

    public void setCallback(MessageEditorCallback callback) {
        this.callback = callback;
    }

    public void setOnMentionCallback(MentionTextWatcher.MentioningCallback mentionCallback) {
        // Each call adds one more watcher next to the typing watcher, and all of them see every
        // edit.
        editText.addTextChangedListener(new MentionTextWatcher(editText, mentionCallback));
    }

    /** Holds the send button back for a moment, while a sent link is being turned into its preview. */
    public void blockingAnimation() {
        send.setEnabled(false);
        // Turns the button back on 1000 ms later on the view's message queue, whatever state it is
        // in by then.
        postDelayed(() -> send.setEnabled(true), 1000);
    }

    public void reset() {
        // Clearing a non-empty field fires the typing watcher, so the callback hears
        // onUserTyping(false) here.
        editText.setText("");
        editText.setEnabled(true);
        send.setEnabled(true);
    }

    public void setAllowEmptyMessage(boolean allow) {
        allowEmptyMessage = allow;
    }

    public void disableAttach() {
        attach.setVisibility(View.GONE);
    }

    /** The message is on its way: it can't be sent again. */
    public void showSendAnimation() {
        // The button and the field stay off until reset() turns both back on.
        send.setEnabled(false);
        editText.setEnabled(false);
    }
}
