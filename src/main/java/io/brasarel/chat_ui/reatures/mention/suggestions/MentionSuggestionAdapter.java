/*
 * Keeps the full member list and a filtered copy that the rows show. setSuggestions only stores
 * the full list without refreshing. setFilter, called as a mention is typed, rebuilds the shown
 * list from it and remembers the mention's range; reset empties the shown list. Each row is a
 * padded TextView built in code showing the nickname. A tap passes the member, with the range from
 * the latest setFilter, to the listener.
 */
package io.brasarel.chat_ui.reatures.mention.suggestions;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

/** The members whose name or e-mail holds the mention being typed; a tap hands the member and the mention's range on. */
public class MentionSuggestionAdapter extends RecyclerView.Adapter<MentionSuggestionAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView view) {
            super(view);
            name = view;
        }
    }

    private List<MentionSuggestion> suggestions = new ArrayList<>();
    private final List<MentionSuggestion> shown = new ArrayList<>();
    /**
     * Starts as the empty range 0..-1 until the first setFilter.
     */
    private IntRange range = new IntRange(0, -1);
    private Function2<MentionSuggestion, IntRange, Unit> onSuggestionSelected;

    public Function2<MentionSuggestion, IntRange, Unit> getOnSuggestionSelected() {
        return onSuggestionSelected;
    }

    public void setOnSuggestionSelected(Function2<MentionSuggestion, IntRange, Unit> listener) {
        onSuggestionSelected = listener;
    }

    public void setSuggestions(List<MentionSuggestion> list) {
        // Copied, so later changes to the caller's list do not reach the filter. The shown rows
        // change only at the next setFilter.
        suggestions = new ArrayList<>(list);
    }

    public void setFilter(String mention, IntRange range) {
        this.range = range;
        // Lowercases in the root locale, so matching ignores case the same way on every device. An
        // empty query, just `@`, is contained in every string and so shows every member.
        String query = mention.toLowerCase(Locale.ROOT);
        shown.clear();
        for (MentionSuggestion s : suggestions) {
            if (s.getNickname().toLowerCase(Locale.ROOT).contains(query) || s.getEmail().toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(s);
            }
        }
        notifyDataSetChanged();
    }

    public void reset() {
        shown.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts 10 dp to pixels: at density 2.0 this is 20 px.
        int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MentionSuggestion s = shown.get(position);
        holder.name.setText(s.getNickname());
        // The listener is read at tap time, so one set after binding is still called. With none
        // set, a tap does nothing.
        holder.name.setOnClickListener(v -> {
            if (onSuggestionSelected != null) onSuggestionSelected.invoke(s, range);
        });
    }
}
