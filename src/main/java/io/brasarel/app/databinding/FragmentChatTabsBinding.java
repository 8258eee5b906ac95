/*
 * Wraps fragment_chat_tabs, a LinearLayout root with eight required child views, among them a
 * ViewPager, a TabLayout and a FabAddChatView. inflate creates the layout and passes its root to
 * bind. bind finds each child below that root in a fixed order and builds the binding only when
 * all eight are present. The first absent id ends the search and is reported by name in a
 * NullPointerException, so a binding that is returned never holds a null field.
 */
package io.brasarel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.brasarel.app.R;
import io.brasarel.components.views.FabAddChatView;

/** View binding of fragment_chat_tabs, in the form the build tools generate. */
public final class FragmentChatTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager chatPager;

  @NonNull
  public final TabLayout chatTabs;

  @NonNull
  public final TextView chatsStatusTv;

  @NonNull
  public final TextView emptyViewDescription;

  @NonNull
  public final FabAddChatView fabCreateChat;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final TextView tvRegistreButton;

  @NonNull
  public final LinearLayout userProfileEmpty;

  /**
   * Private, so only bind constructs it, and only after each argument was checked to be non-null.
   */
  private FragmentChatTabsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager chatPager,
      @NonNull TabLayout chatTabs, @NonNull TextView chatsStatusTv,
      @NonNull TextView emptyViewDescription, @NonNull FabAddChatView fabCreateChat,
      @NonNull LinearLayout tabs, @NonNull TextView tvRegistreButton,
      @NonNull LinearLayout userProfileEmpty) {
    this.rootView = rootView;
    this.chatPager = chatPager;
    this.chatTabs = chatTabs;
    this.chatsStatusTv = chatsStatusTv;
    this.emptyViewDescription = emptyViewDescription;
    this.fabCreateChat = fabCreateChat;
    this.tabs = tabs;
    this.tvRegistreButton = tvRegistreButton;
    this.userProfileEmpty = userProfileEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, so bind always sees it. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatTabsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still names the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If chatPager and chatTabs were both
      // absent, only chatPager's name would appear in the exception.
      id = R.id.chatPager;
      ViewPager chatPager = ViewBindings.findChildViewById(rootView, id);
      if (chatPager == null) {
        break missingId;
      }

      id = R.id.chatTabs;
      TabLayout chatTabs = ViewBindings.findChildViewById(rootView, id);
      if (chatTabs == null) {
        break missingId;
      }

      id = R.id.chatsStatusTv;
      TextView chatsStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (chatsStatusTv == null) {
        break missingId;
      }

      id = R.id.emptyViewDescription;
      TextView emptyViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDescription == null) {
        break missingId;
      }

      id = R.id.fabCreateChat;
      FabAddChatView fabCreateChat = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateChat == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvRegistreButton;
      TextView tvRegistreButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistreButton == null) {
        break missingId;
      }

      id = R.id.userProfileEmpty;
      LinearLayout userProfileEmpty = ViewBindings.findChildViewById(rootView, id);
      if (userProfileEmpty == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentChatTabsBinding((LinearLayout) rootView, chatPager, chatTabs,
          chatsStatusTv, emptyViewDescription, fabCreateChat, tabs, tvRegistreButton,
          userProfileEmpty);
    }
    // getResourceName gives the id in package:type/entry form, so a missing tabs view is reported
    // with a name ending in id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
