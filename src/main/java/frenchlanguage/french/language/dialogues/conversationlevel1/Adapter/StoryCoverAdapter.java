/*
 * Binds a list of StoryCoverModel items to rows inflated from row_story_cover, showing each title
 * and cover image. A tap on a row is routed to StoriesListActivity.intentToBridgeActivity with
 * that row's title and position. A null list is treated as empty.
 */
package frenchlanguage.french.language.dialogues.conversationlevel1.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import frenchlanguage.french.language.dialogues.conversationlevel1.Model.StoryCoverModel;
import frenchlanguage.french.language.dialogues.conversationlevel1.R;
import frenchlanguage.french.language.dialogues.conversationlevel1.View.StoriesListActivity;

import java.util.List;

public class StoryCoverAdapter extends RecyclerView.Adapter<StoryCoverAdapter.myViewHolder> {
    /**
     * Replaced by the parent's context in onCreateViewHolder. The click handler casts it to
     * StoriesListActivity, so the RecyclerView must be hosted by that activity or a tap throws
     * ClassCastException.
     */
    private Context context;
    private final List<StoryCoverModel> storiesList;

    public StoryCoverAdapter(Context context, List<StoryCoverModel> storiesList) {
        this.context = context;
        this.storiesList = storiesList;
    }

    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new myViewHolder(LayoutInflater.from(context).inflate(R.layout.row_story_cover, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHolder holder, int position) {

            if (storiesList != null) {
                holder.txtStoryTitle.setText(storiesList.get(position).getStoryTitle());
                holder.imgCover.setImageResource(storiesList.get(position).getStoryImage());
                holder.lnStoryCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StoriesListActivity) context).intentToBridgeActivity(storiesList.get(position).getStoryTitle(), position);

                    }
                });
            }

    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means no rows are bound, so the null check in
        // onBindViewHolder is a second guard.
        if (storiesList != null) {
            return storiesList.size();
        } else {
            return 0;
        }
    }


    /**
     * Caches the three row views, looked up once per inflated row, so binding only sets their
     * content.
     */
    public static class myViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lnStoryCover;
        ImageView imgCover;
        TextView txtStoryTitle;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            imgCover = itemView.findViewById(R.id.imgStoryCover);
            lnStoryCover = itemView.findViewById(R.id.lnStoryCover);
            txtStoryTitle = itemView.findViewById(R.id.txtStoryTitle);
        }
    }

}
