/*
 * A single class implements many single-method callback interfaces from ExoPlayer, AndroidX,
 * Firebase and activity results. The integer kind fixed at construction selects which static
 * library helper a method forwards to. Most methods switch on kind, and their default branch
 * catches every value they do not name, so each kind is only meaningful through the interface it
 * was created for. Apart from kind the class holds no state. Most methods pass their arguments
 * straight to one helper and return its result.
 */
package alarmui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KProperty;

import ru.renrador.myalarm.ui.main.MainActivity;

public final class MultiCallbackHandler implements ActivityResultCallback, R0.z, W.h_2, Interpolator, ListenerSet.IterationFinishedEvent, Bundleable.Creator, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, V0.h_2, ChunkExtractor.Factory, HlsExtractorFactory, CacheKeyFactory, DebugViewProvider, LibraryVersionComponent.VersionExtractor {
    // Selects which callback implementation this instance performs.
    public final int kind;

    /**
     * kind is not checked. Any value a method's switch does not match takes that method's default
     * branch.
     */
    public MultiCallbackHandler(int i) { this.kind = i; }

    @Override
    public void a(Exception exc) {}

    @Override
    public final Object apply(Object obj) {
        // Kind 15 treats the argument as a Track and forwards it to Mp4Extractor.a. Every other
        // kind casts it to Bundleable and returns its Bundle, so an argument of the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 15: return Mp4Extractor.a((Track) obj);
            default: return ((Bundleable) obj).toBundle();
        }
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public String buildCacheKey(DataSpec dataSpec) {
        // For every kind, deriving the key from the DataSpec is left entirely to
        // CacheKeyFactory.b.
        return CacheKeyFactory.b(dataSpec);
    }

    @Override // com.google.android.exoplayer2.source.hls.HlsExtractorFactory
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) throws IOException {
        // kind is ignored here: all seven arguments go unchanged to
        // MediaParserHlsMediaChunkExtractor.a, and its IOException propagates.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Kind 19 builds the extractor through BundledChunkExtractor. Any other kind goes through
        // MediaParserChunkExtractor, with identical arguments in both cases.
        switch (this.kind) {
            case 19:
                return BundledChunkExtractor.a(i, format, z, list, trackOutput, playerId);
            default:
                return MediaParserChunkExtractor.a(i, format, z, list, trackOutput, playerId);
        }
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Kind 14 uses Mp3Extractor's test and every other kind uses Id3Decoder's. The five ints
        // are passed in the same order.
        switch (this.kind) {
            case 14: return Mp3Extractor.b(i, i2, i3, i4, i5);
            default: return Id3Decoder.a(i, i2, i3, i4, i5);
        }
    }

    @Override
    public final String extract(Object obj) {
        // The object is cast to Context whatever the kind, so a non-Context argument throws
        // ClassCastException.
        return FirebaseCommonRegistrar.c((Context) obj);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // kind picks which library type rebuilds itself from the Bundle. For example, kind 17
        // yields an AdPlaybackState, while an unlisted kind such as 0 yields a VideoSize.
        switch (this.kind) {
            case 11: return AudioAttributes.a(bundle);
            case 17: return AdPlaybackState.a(bundle);
            case 18: return AdPlaybackState.AdGroup.a(bundle);
            case 22: return Cue.a(bundle);
            case 23: return CueGroup.a(bundle);
            case 27: return ColorInfo.a(bundle);
            default: return VideoSize.a(bundle);
        }
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Kind 12 uses DefaultExtractorsFactory.b and every other kind uses c. Reflection failures
        // surface as the declared checked exceptions.
        switch (this.kind) {
            case 12: return DefaultExtractorsFactory.b();
            default: return DefaultExtractorsFactory.c();
        }
    }

    @Override // com.google.android.exoplayer2.util.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // Both ints are passed to DebugViewProvider.c unchanged for every kind.
        return DebugViewProvider.c(i, i2);
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float r2) {
        // Kinds 3 to 8 each map to their own Transition helper; for example, kind 5 uses
        // Transition.f. Kind 9 or any unlisted value falls back to Transition.b.
        switch (this.kind) {
            case 3: return Transition.a(r2);
            case 4: return Transition.h(r2);
            case 5: return Transition.f(r2);
            case 6: return Transition.e(r2);
            case 7: return Transition.c(r2);
            case 8: return Transition.g(r2);
            default: return Transition.b(r2);
        }
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        // The switch has only a default branch, so every kind casts the object to
        // AnalyticsListener and forwards it with the flag set.
        switch (this.kind) {
            default: DefaultAnalyticsCollector.i((AnalyticsListener) obj, flagSet);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // The result object is ignored. Every kind only reads MainActivity's delegated property
        // array.
        switch (this.kind) {
            default: KProperty[] kPropertyArr = MainActivity.$$delegatedProperties;
        }
    }
}
