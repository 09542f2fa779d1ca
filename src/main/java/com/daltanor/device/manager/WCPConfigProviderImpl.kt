/*
 * Builds the display settings for control pods: the cloud device's product image, one hero motion
 * scene and a fade flag. The state is a StateFlow that starts from a default ExtraConfig and
 * changes only when initConfiguration runs.
 */
package com.daltanor.device.manager

import com.daltanor.device.model.ProductImage
import com.daltanor.device.state.ExtraConfig
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WCPConfigProviderImpl(private val cloudDevice: CloudDevice) : ExtraConfigProvider {

    /**
     * Only this class assigns this holder, and each write replaces the whole ExtraConfig.
     */
    private val _extraConfigState = MutableStateFlow(ExtraConfig())

    /**
     * Hands out the same flow object typed as a read-only StateFlow.
     */
    override val extraConfigState: StateFlow<ExtraConfig>
        get() = _extraConfigState

    /**
     * The scene is the same as the headset's: a 140 by 155 image whose top margin goes from 98 to
     * 55. It scales to 0.96 until frame 98 and to 1.06 for the last two frames. Copying the
     * current value keeps any fields not named below.
     */
    override suspend fun initConfiguration() {
        val imageUrl = cloudDevice.images.icProductImage
        // Besides the image and scene, this provider sets hasFadeAnimation to true, which the
        // glasses, headset and speaker providers leave at its default.
        _extraConfigState.value = _extraConfigState.value.copy(
            heroImage = ProductImage.Single(imageUrl),
            heroImageMotionScene = """
            {
              ConstraintSets: {
                start: {
                  image: {
                    width: 140,
                    height: 155,
                    start: ['parent', 'start'],
                    end: ['parent', 'end'],
                    top: ['parent', 'top', 98]
                  }
                },
                end: {
                  image: {
                    width: 140,
                    height: 155,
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
            hasFadeAnimation = true
        )
    }

}
