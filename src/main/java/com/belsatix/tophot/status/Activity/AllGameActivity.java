/*
 * Shows a game list under a toolbar with an up arrow, and opens a tapped game in GamePlayActivity.
 * onCreate sets the layout and calls setupGameList, which builds the list fragment with its
 * builder, attaches a click listener and swaps the fragment into the content container. A tap goes
 * first through adGate.runAfterAd, and only that callback calls openGamePlay, which copies the
 * item's url, title, rotation and icon into the launch intent.
 */
package com.belsatix.tophot.status.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.wastatus.share.friend.R;

import sdk.ads.action.callback.OnResultListener;
import smarttools.bananaone.ui.screen.GamePlayActivity;
import smarttools.bananaone.ui.widget.games.GameListFragment;
import smarttools.bananaone.ui.widget.games.model.GameItem;

public class AllGameActivity extends BaseActivity {

    private Toolbar toolbar;
    private GameListFragment gameFragment;

    /**
     * Each extra is copied from the GameItem as is, with no checks, so a null url or title is
     * passed on unchanged under its key.
     */
    private void openGamePlay(GameItem item){
        Intent intentGame=new Intent(this,GamePlayActivity.class);
        intentGame.putExtra("url_home",item.getUrl());
        intentGame.putExtra("title",item.getTitle());
        intentGame.putExtra("rotate",item.getRotate());
        intentGame.putExtra("icon",item.getIcon());
        startActivity(intentGame);
    }

    private void setupGameList() {
        // The toolbar has to be installed as the action bar first, because that is what gives
        // getSupportActionBar a value for the two calls below.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        GameListFragment.GameListBuilder builder=new GameListFragment.GameListBuilder();
        builder.setPlaceholder(R.drawable.ic_placeholding);
        builder.setItemLayout(R.layout.item_game_item_custom);
        builder.setUseCustomLayout(true);

        gameFragment = builder.build();
        gameFragment.setOnGameClickListener(new GameListFragment.GameItemClickListener() {
            @Override
            public void onGameClick(final GameItem item) {
                // The game is opened once the ad flow reports back
                adGate.runAfterAd(new OnResultListener() {
                    @Override
                    public void onResult(boolean isAllowOpenAd) {
                        openGamePlay(item);
                    }
                });
            }
        });


        // replace removes any fragment already in R.id.content, such as one the fragment manager
        // restored after recreation, so only this new fragment and its listener are shown.
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content,gameFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_game);

        setupGameList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts like Back; every item still
        // falls through to the superclass, and its result is returned.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
