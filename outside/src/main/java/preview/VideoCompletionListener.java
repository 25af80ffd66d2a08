/*
 * When a MediaPlayer finishes, resets it, tells every OnPlayerListener held by the
 * DelegatingCallback through b(), then sets the video surface holder's format twice in a row.
 */
package preview;

import app.webcache.DelegatingCallback;

import android.media.MediaPlayer;

import com.luck.picture.lib.interfaces.OnPlayerListener;

import java.util.concurrent.CopyOnWriteArrayList;

import video.VideoViewHolder;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        mediaplayer.reset();
        // The delegate must be a CopyOnWriteArrayList of OnPlayerListener, or the casts throw
        // ClassCastException.
        for(int i = 0; i < ((CopyOnWriteArrayList)playerManager.delegate).size(); i++)
        {
            ((OnPlayerListener)((CopyOnWriteArrayList)playerManager.delegate).get(i)).b();
        }

        videoView.surfaceView.getHolder().setFormat(-1);
        videoView.surfaceView.getHolder().setFormat(-2);
    }
    
    public final DelegatingCallback playerManager;
    public final VideoViewHolder videoView;

    public VideoCompletionListener(DelegatingCallback playerManager, VideoViewHolder videoView){
        this.playerManager = playerManager;
        this.videoView = videoView;
    }
}
