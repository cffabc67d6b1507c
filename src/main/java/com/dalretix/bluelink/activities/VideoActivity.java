/*
 * Plays an HLS stream whose URL arrives in the "video_url" extra inside a PlayerView. initViews
 * builds the player, attaches it, sets the source, and prepares it. It then adds a listener that
 * closes the screen when playback ends and prepares again after each position jump. onDestroy
 * releases the player.
 */
package com.dalretix.bluelink.activities;

import android.os.BaseBundle;
import android.view.View;

import app.binding.VideoBinding;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class VideoActivity extends BaseInviteActivity<VideoBinding> {

    /**
     * Set in initViews; createMediaSource throws if it runs before that.
     */
    private String videoUrl;
    /**
     * Stays null when the activity starts without extras, hence the null checks wherever it is
     * used.
     */
    private SimpleExoPlayer player;
    private PlayerView playerView;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Wraps a default HTTP data source in an HLS factory and builds the source from videoUrl.
     */
    private final MediaSource createMediaSource() {
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
        Object itemString = this.videoUrl;
        if (itemString == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoUrl");
            itemString = null;
        }
        HlsMediaSource source = factory.createMediaSource(MediaItem.fromUri((String) itemString));
        Intrinsics.checkNotNullExpressionValue(source, "Factory(dataSourceFactor\u2026iaItem.fromUri(videoUrl))");
        return source;
    }

    @Override
    protected void initViews() {
        PlayerView playerView = this.binding.videoView;
        Intrinsics.checkNotNullExpressionValue(playerView, "binding.videoView");
        this.playerView = playerView;

        BaseBundle args = getIntent().getExtras();
        if (args != null) {
            // String.valueOf turns a missing URL into the text "null", so the field is never null
            // once extras exist.
            this.videoUrl = String.valueOf(args.getString("video_url"));
            // The player is built and attached to the view before any source is set.
            player = new SimpleExoPlayer.Builder(this).build();
            PlayerView view = this.playerView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                view = null;
            }
            view.setPlayer(player);
            SimpleExoPlayer currentPlayer = player;
            if (currentPlayer != null) {
                // Playback starts on its own once preparation finishes.
                currentPlayer.setPlayWhenReady(true);
            }

            SimpleExoPlayer currentPlayer2 = player;
            if (currentPlayer2 != null) {
                currentPlayer2.setMediaSource(createMediaSource());
            }

            SimpleExoPlayer currentPlayer3 = player;
            if (currentPlayer3 != null) {
                // Prepare comes after setMediaSource so there is a source to load.
                currentPlayer3.prepare();
            }

            SimpleExoPlayer currentPlayer4 = player;
            if (currentPlayer4 != null) {
                currentPlayer4.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                        // 4 is the "ended" playback state
                        if (state == 4) {
                            VideoActivity.this.finish();
                        }
                    }

                    @Override
                    public void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                                                        Player.PositionInfo newPosition, int reason) {
                        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
                        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
                        SimpleExoPlayer currentPlayer = VideoActivity.this.player;
                        if (currentPlayer != null) {
                            currentPlayer.prepare();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void setupContent() {
        // The shared header shows no title on this screen.
        this.binding.topLogo.titleText.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release only happens when a player was created, i.e. when extras were present.
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    @Override
    protected VideoBinding createBinding() {
        VideoBinding inflate = VideoBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}
