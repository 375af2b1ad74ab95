/*
 * Shows a caller's list of payouts, one row each. The amount goes in its own text view. The
 * method, account, state and date are formatted together through the payout_details string
 * resource.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import valbevex.songs.video.R;
import valbevex.songs.video.model.Payout;

/**
 * The user's withdrawals: the amount, then the method, account, state and date.
 */
public class PayoutAdapter extends RecyclerView.Adapter<PayoutAdapter.PayoutViewHolder> {

    /**
     * A raw list. onBindViewHolder casts each element to Payout, so any other element throws
     * ClassCastException when its row is bound.
     */
    public final List payouts;
    /**
     * Used only to resolve the payout_details string.
     */
    public final Context context;

    public PayoutAdapter(List payouts, Context context) {
        this.payouts = payouts;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return payouts.size();
    }

    @Override
    public PayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayoutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payout, parent, false));
    }

    @Override
    public void onBindViewHolder(PayoutViewHolder holder, int position) {
        Payout payout = (Payout) payouts.get(position);
        holder.amount.setText(payout.getAmount());
        // The four values fill the format arguments of payout_details in this order, so the
        // resource's placeholders must match this count and order.
        holder.details.setText(context.getString(R.string.payout_details, payout.getMethod(), payout.getAccount(), payout.getState(), payout.getDate()));
    }

    public static class PayoutViewHolder extends RecyclerView.ViewHolder {

        public final TextView amount;
        public final TextView details;

        public PayoutViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.text_view_payout_amount);
            details = itemView.findViewById(R.id.text_view_payout_details);
        }
    }
}
