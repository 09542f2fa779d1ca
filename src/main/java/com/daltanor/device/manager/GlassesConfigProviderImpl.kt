/*
 * Builds the display settings for glasses: the product image from the cloud device plus two
 * hero-image motion scenes. The state lives in one StateFlow that starts from a default
 * ExtraConfig. It changes only when initConfiguration runs, so observers see the defaults until
 * then. The second scene, for a remap view, collapses the image area instead of just moving the
 * image.
 */
package com.daltanor.device.manager

import com.daltanor.device.model.ProductImage
import com.daltanor.device.state.ExtraConfig
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GlassesConfigProviderImpl(private val cloudDevice: CloudDevice) : ExtraConfigProvider {

    /**
     * Only this class writes this holder, and each write replaces the whole ExtraConfig value.
     */
    private val _extraConfigState = MutableStateFlow(ExtraConfig())

    /**
     * Returns the same flow object typed as a read-only StateFlow, so callers can collect it but
     * not assign to it.
     */
    override val extraConfigState: StateFlow<ExtraConfig>
        get() = _extraConfigState

    /**
     * Copies the current config, so fields not named below keep their values, and a second call
     * writes the same values again. The hero scene keeps the image at 160 by 175 and centred,
     * while its top margin goes from 98 to 55. It scales to 0.96 over frames 0–98 and to 1.06 over
     * frames 98–100. Its vertical path passes through percentY 0.86 at frame 20 and 0.25 at frame
     * 65.
     */
    override suspend fun initConfiguration() {
        // The manifest's image value is wrapped as it is, with no check made here.
        val imageUrl = cloudDevice.images.icProductImage
        // In the remap scene the container's height shrinks from 220 to 0 and the image's alpha
        // drops from 1 to 0. The keyframes reach alpha 0 by frame 30, so the image is gone long
        // before the container closes. The list stays pinned to the container's bottom, so it
        // rises 220 as the container closes.
        _extraConfigState.value = _extraConfigState.value.copy(
            heroImage = ProductImage.Single(imageUrl),
            heroImageMotionScene = """
            {
              ConstraintSets: {
                start: {
                  image: {
                    width: 160,
                    height: 175,
                    start: ['parent', 'start'],
                    end: ['parent', 'end'],
                    top: ['parent', 'top', 98]
                  }
                },
                end: {
                  image: {
                    width: 160,
                    height: 175,
                    start: ['parent', 'start'],
                    end: ['parent', 'end'],
                    top: ['parent', 'top', 55]
                  }
                }
              },
              Transitions: {
                default: {
                  from: 'start',
                  to: 'end',
                  KeyFrames: {
                    KeyPositions: [
                      {
                        target: ['image'],
                        frames: [20, 65],
                        percentY: [0.86, 0.25]
                      }
                    ],
                    KeyAttributes: [
                      {
                        target: ['image'],
                        frames: [98, 100],
                        scaleX: 1.06,
                        scaleY: 1.06,
                      },
                      {
                        target: ['image'],
                        frames: [0, 98],
                        scaleX: 0.96,
                        scaleY: 0.96,
                      }
                    ]
                  }
                }
              }
            }
        """,
            remapHeroImageMotionScene = """
            {
              Transitions: {
                default: {
                  from: "start",
                  to: "end",
                  KeyFrames: {
                    KeyAttributes: [
                      {
                        target: ["image"],
                        frames: [1, 30, 60, 100],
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
                  image: {
                    height: 60,
                    top: ["imageContainer", "top"],
                    bottom: ["imageContainer", "bottom"],
                    start: ["imageContainer", "start", 40],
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
                  image: {
                    height: 60,
                    top: ["imageContainer", "top"],
                    bottom: ["imageContainer", "bottom"],
                    start: ["imageContainer", "start", 40],
                    end: ["imageContainer", "end", 40],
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
