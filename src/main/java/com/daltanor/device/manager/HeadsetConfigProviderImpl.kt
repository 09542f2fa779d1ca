/*
 * Builds the display settings for headsets, and for unsupported products sent here by the factory.
 * The settings are the cloud device's product image and one hero-image motion scene, held in a
 * StateFlow that starts from a default ExtraConfig. Observers see the defaults until
 * initConfiguration runs.
 */
package com.daltanor.device.manager

import com.daltanor.device.model.ProductImage
import com.daltanor.device.state.ExtraConfig
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HeadsetConfigProviderImpl(private val cloudDevice: CloudDevice) : ExtraConfigProvider {

    /**
     * Only this class writes this holder, and each assignment replaces the whole value.
     */
    private val _extraConfigState = MutableStateFlow(ExtraConfig())

    /**
     * Exposes the same flow object as a read-only StateFlow.
     */
    override val extraConfigState: StateFlow<ExtraConfig>
        get() = _extraConfigState

    /**
     * Copies the current config, so fields not set here, such as the remap scene or the fade flag,
     * keep their earlier values. The scene keeps the image at 140 by 155 and moves its top margin
     * from 98 to 55. The image shrinks to 0.96 until frame 98, then grows to 1.06 for the last two
     * frames.
     */
    override suspend fun initConfiguration() {
        val imageUrl = cloudDevice.images.icProductImage
        _extraConfigState.value =
            _extraConfigState.value.copy(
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
        """
            )
    }
}
