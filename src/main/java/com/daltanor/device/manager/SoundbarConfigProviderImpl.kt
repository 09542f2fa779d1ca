/*
 * Builds the display settings for speakers: the cloud device's product image and a hero scene
 * suited to a wide, short image. The state sits in a StateFlow that starts from a default
 * ExtraConfig and changes only when initConfiguration runs.
 */
package com.daltanor.device.manager

import com.daltanor.device.model.ProductImage
import com.daltanor.device.state.ExtraConfig
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SoundbarConfigProviderImpl(private val cloudDevice: CloudDevice) : ExtraConfigProvider {

    private val _extraConfigState = MutableStateFlow(ExtraConfig())

    override val extraConfigState: StateFlow<ExtraConfig>
        get() = _extraConfigState

    /**
     * Copies the current value, so unnamed fields are kept. The image stays 75 high, but its width
     * grows from 240 to 300 while its top margin moves from 155 to 110. The path passes through
     * percentY 0.72 at frame 20 and 0.40 at frame 55. Unlike the other scenes here, there are no
     * scale keyframes, so the size change comes only from the two constraint sets.
     */
    override suspend fun initConfiguration() {
        val imageUrl = cloudDevice.images.icProductImage
        _extraConfigState.value = _extraConfigState.value.copy(
            heroImage = ProductImage.Single(imageUrl),
            heroImageMotionScene = """{
              ConstraintSets: {
                start: {
                  image: {
                    width: 240,
                    height: 75,
                    start: ['parent', 'start'],
                    end: ['parent', 'end'],
                    top: ['parent', 'top', 155]
                  }
                },
                end: {
                  image: {
                    width: 300,
                    height: 75,
                    start: ['parent', 'start'],
                    end: ['parent', 'end'],
                    top: ['parent', 'top', 110]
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
                        frames: [20, 55],
                        percentY: [0.72, 0.40]
                      }
                    ]
                  }
                }
              }
            }"""
        )
    }

}
