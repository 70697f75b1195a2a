/*
 * Six quality presets: default, fast and slow, each for spatial and for effects.
 */
package unnamed;

public enum QualityPreset {
    DefaultSpatial,

    FastSpatial,

    SlowSpatial,

    DefaultEffects,

    FastEffects,

    SlowEffects
}
