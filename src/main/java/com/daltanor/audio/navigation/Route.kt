package com.daltanor.audio.navigation

// All type safety Route key here
sealed interface Route
