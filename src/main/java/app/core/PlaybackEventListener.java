/*
 * Declares the callbacks through which player state changes and media source load progress arrive.
 * Each method takes only the new values; none takes an EventTime.
 */
package app.core;

import java.io.IOException;

/** The player's and the media source's callbacks. */
public interface PlaybackEventListener {
    void onPlaybackSuppressionReasonChanged(int reason);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onPlayerError(PlaybackException error);

    void onPlayerErrorChanged(PlaybackException error);

    void onVideoSizeChanged(VideoSize videoSize);

    void onPlayWhenReadyChanged(boolean playWhenReady, int reason);

    void onSurfaceSizeChanged(int width, int height);

    void onMediaMetadataChanged(MediaMetadata mediaMetadata);

    void onAvailableCommandsChanged(PlayerCommands commands);

    void onSkipSilenceEnabledChanged(boolean enabled);

    void onTracksChanged(Tracks tracks);

    void onVolumeChanged(float volume);

    /**
     * Takes playWhenReady together with the state, while onPlaybackStateChanged takes the state
     * alone.
     */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onTimelineChanged(Timeline timeline, int reason);

    void onPlaybackStateChanged(int playbackState);

    void onIsLoadingChanged(boolean isLoading);

    /**
     * Same PositionInfo pair as PositionDiscontinuityEvent, though there reason comes first.
     */
    void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason);

    void onMediaItemTransition(MediaItem mediaItem, int reason);

    void onIsPlayingChanged(boolean isPlaying);

    /**
     * The four load callbacks share window index, period id and load info; onLoadError adds the
     * IOException and whether the load was cancelled.
     */
    void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    /**
     * Unlike the load callbacks, it takes no LoadEventInfo, only the data the format change
     * concerns.
     */
    void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);
}
