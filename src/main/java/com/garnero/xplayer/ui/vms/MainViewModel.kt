/*
 * Declares an empty view model relying entirely on BaseViewModel.
 */
package com.garnero.xplayer.ui.vms

import com.garnero.base.vms.BaseViewModel

class MainViewModel : BaseViewModel()
