package com.daltanor.audio.ui.common

import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.repository.NavigatorRepository
import dagger.Lazy

/**
 * Base of the view models that work with a connected device (the permission-aware screens and the
 * firmware update): it holds the shared device, repository and navigation dependencies.
 */
open class ConnectViewModel(
    protected val commonParams: CommonParams,
    protected val commonRepositoryParams: CommonRepositoryParams,
    protected val navigatorRepository: Lazy<NavigatorRepository>
) : BaseViewModel()
