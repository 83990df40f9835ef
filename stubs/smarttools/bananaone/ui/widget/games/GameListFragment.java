package smarttools.bananaone.ui.widget.games;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.wastatus.share.friend.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import smarttools.bananaone.ui.widget.games.model.GameItem;

/**
 * Stand-in for the maker's SDK games list (smarttools.bananaone, not served by any registry): lists
 * the games of the list at the manifest meta-data "games_url" ({"games":[{url_home, title, rotate,
 * icon}]}), one row per game from the given item layout; a tap calls the listener.
 */
public class GameListFragment extends Fragment {

    private static final String ARG_PLACEHOLDER = "placeholder";
    private static final String ARG_ITEM_LAYOUT = "item_layout";

    private final List<GameItem> games = new ArrayList<>();
    private GameAdapter adapter;
    private GameItemClickListener listener;

    public void setOnGameClickListener(GameItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        adapter = new GameAdapter(args.getInt(ARG_PLACEHOLDER), args.getInt(ARG_ITEM_LAYOUT));
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String gamesUrl = readGamesUrl(requireContext());
        if (gamesUrl == null) {
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<GameItem> loaded = fetchGames(gamesUrl);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && adapter != null) {
                            games.clear();
                            games.addAll(loaded);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    private static String readGamesUrl(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString("games_url");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static List<GameItem> fetchGames(String gamesUrl) {
        List<GameItem> result = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(gamesUrl).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("games");
            for (int i = 0; i < array.length(); i++) {
                JSONObject game = array.getJSONObject(i);
                result.add(new GameItem(game.optString("url_home"), game.optString("title"), game.optInt("rotate"), game.optString("icon")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    private class GameAdapter extends RecyclerView.Adapter<GameHolder> {

        private final int placeholder;
        private final int itemLayout;

        GameAdapter(int placeholder, int itemLayout) {
            this.placeholder = placeholder;
            this.itemLayout = itemLayout;
        }

        @NonNull
        @Override
        public GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            return new GameHolder(row, row.findViewById(R.id.gameTitle), row.findViewById(R.id.gameIcon));
        }

        @Override
        public void onBindViewHolder(@NonNull GameHolder holder, int position) {
            final GameItem item = games.get(position);
            holder.title.setText(item.getTitle());
            if (item.getIcon() != null && !item.getIcon().isEmpty()) {
                RequestCreator request = Picasso.get().load(item.getIcon());
                if (placeholder != 0) {
                    request.placeholder(placeholder);
                }
                request.into(holder.icon);
            } else if (placeholder != 0) {
                holder.icon.setImageResource(placeholder);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGameClick(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }

    private static class GameHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final ImageView icon;

        GameHolder(View row, TextView title, ImageView icon) {
            super(row);
            this.title = title;
            this.icon = icon;
        }
    }

    public static class GameListBuilder {

        private int placeholder;
        private int itemLayout;

        public GameListBuilder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public GameListBuilder setItemLayout(int itemLayout) {
            this.itemLayout = itemLayout;
            return this;
        }

        /** The app always asks for its own item layout, the only kind the stand-in draws. */
        public GameListBuilder setUseCustomLayout(boolean useCustomLayout) {
            return this;
        }

        public GameListFragment build() {
            Bundle args = new Bundle();
            args.putInt(ARG_PLACEHOLDER, placeholder);
            args.putInt(ARG_ITEM_LAYOUT, itemLayout);
            GameListFragment fragment = new GameListFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public interface GameItemClickListener {
        void onGameClick(GameItem item);
    }
}
