/*
 * Fills an earbud screen's extra configuration from cloud manifest data and two fixed animation
 * scripts. initConfiguration is the only writer: it reads the current ExtraConfig, copies it with
 * a TWS hero image built from the cloud device's left, right and single product image URLs plus
 * two motion-scene strings, and publishes the copy through the state flow. The first scene moves
 * the paired images; the second, for the remap view, collapses the image area and fades the images
 * out. Collectors see defaults until initConfiguration has run.
 */
package com.daltanor.device.manager

import com.daltanor.device.model.ProductImage
import com.daltanor.device.state.ExtraConfig
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one CloudDevice for its lifetime; image URLs are read from it at each initConfiguration
 * call rather than at construction.
 */
class EarbudConfigProviderImpl(private val cloudDevice: CloudDevice) : ExtraConfigProvider {
    /**
     * Seeded with a default ExtraConfig(), so every field is at its default until
     * initConfiguration replaces the value; the public property below exposes this same flow typed
     * as read-only.
     */
    private val _extraConfigState: MutableStateFlow<ExtraConfig> = MutableStateFlow(ExtraConfig())
    override val extraConfigState: StateFlow<ExtraConfig> = _extraConfigState

    override suspend fun initConfiguration() {
        // The single product image URL goes to imageUrl next to the separate left and right URLs,
        // so the TWS image carries three URLs: one per side plus icProductImage.
        val icProductImage = cloudDevice.images.icProductImage
        // copy keeps every other field of the current ExtraConfig. In heroImageMotionScene both
        // images are 72 by 135; from start to end their top offset drops from 110 to 70 and their
        // inner margins grow from 100 to 135, so each rises 40 and they move further apart.
        // KeyPositions at frames 20, 65 and 80 set percentY to 0.80, 0.60 and 0.30. In
        // remapHeroImageMotionScene the 220-high imageContainer shrinks to 0, pulling remapList
        // up, the 150-high images switch sides, and alpha goes from 1 at frame 1 to 0 by frame 30.
        _extraConfigState.value = _extraConfigState.value.copy(
            heroImage = ProductImage.TWS(
                leftImageUrl = cloudDevice.images.productImageLeft, rightImageUrl = cloudDevice.images.productImageRight,
                imageUrl = icProductImage
            ), heroImageMotionScene = """
            {
              ConstraintSets: {
                start: {
                  leftImage: {
                    width: 72,
                    height: 135,
                    start: ['parent', 'start'],
                    end: ['parent', 'end', 100],
                    top: ['parent', 'top', 110]
                  },
                  rightImage: {
                    width: 72,
                    height: 135,
                    start: ['parent', 'start', 100],
                    end: ['parent', 'end'],
                    top: ['parent', 'top', 110]
                  },
                },
                end: {
                  leftImage: {
                    width: 72,
                    height: 135,
                    start: ['parent', 'start'],
                    end: ['parent', 'end', 135],
                    top: ['parent', 'top', 70]
                  },
                  rightImage: {
                    width: 72,
                    height: 135,
                    start: ['parent', 'start', 135],
                    end: ['parent', 'end'],
                    top: ['parent', 'top', 70]
                  },
                }
              },
              Transitions: {
                default: {
                  from: 'start',
                  to: 'end',
                  KeyFrames: {
                    KeyPositions: [
                      {
                        target: ['leftImage'],
                        frames: [20, 65, 80],
                        percentY: [0.80, 0.60, 0.30] //[1.0, 0.90, 0.42]
                      },
                      {
                        target: ['rightImage'],
                        frames: [20, 65, 80],
                        percentY: [0.80, 0.60, 0.30] //[1.0, 0.90, 0.42]
                      }
                    ]
                  }
                }
              }
            }
            """, remapHeroImageMotionScene = """
            {
              Transitions: {
                default: {
                  from: "start",
                  to: "end",
                  KeyFrames: {
                    KeyAttributes: [
                      {
                        target: ["leftImage"],
                        frames: [1, 30, 40, 100],
                        alpha: [1, 0, 0, 0]
                      },
                      {
                        target: ["rightImage"],
                        frames: [1, 30, 40, 100],
                        alpha: [1, 0, 0, 0]
                      }
                    ]
                  }
                }
              },
              ConstraintSets: {
                start: {
                  imageContainer: {
                    width: "spread",
                    height: 220,
                    start: ["parent", "start"],
                    end: ["parent", "end"],
                    top: ["parent", "top"]
                  },
                  leftImage: {
                    height: 150,
                    top: ["imageContainer", "top"],
                    bottom: ["imageContainer", "bottom"],
                    start: ["imageContainer", "start", 40],
                    alpha: 1
                  },
                  rightImage: {
                    height: 150,
                    top: ["imageContainer", "top"],
                    bottom: ["imageContainer", "bottom"],
                    end: ["imageContainer", "end", 40],
                    alpha: 1
                  },
                  remapList: {
                    width: "spread",
                    start: ["parent", "start"],
                    end: ["parent", "end"],
                    top: ["imageContainer", "bottom"]
                  }
                },
                end: {
                  imageContainer: {
                    width: "spread",
                    height: 0,
                    start: ["parent", "start"],
                    end: ["parent", "end"],
                    top: ["parent", "top"]
                  },
                  leftImage: {
                    height: 150,
                    top: ["imageContainer", "top"],
                    bottom: ["imageContainer", "bottom"],
                    end: ["imageContainer", "end", 40],
                    alpha: 0
                  },
                  rightImage: {
                    height: 150,
                    top: ["imageContainer", "top"],
                    bottom: ["imageContainer", "bottom"],
                    start: ["imageContainer", "start", 40],
                    alpha: 0
                  },
                  remapList: {
                    width: "spread",
                    start: ["imageContainer", "start"],
                    end: ["imageContainer", "end"],
                    top: ["imageContainer", "bottom"]
                  }
                }
              }
            }
            """
        )
    }
}
