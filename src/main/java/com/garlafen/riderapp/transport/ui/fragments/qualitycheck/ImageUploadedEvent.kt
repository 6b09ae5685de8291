/*
 * Holds a response code together with a mutable image URL model.
 */
package com.garlafen.riderapp.transport.ui.fragments.qualitycheck

import com.garlafen.riderapp.transport.models.ImageFileURLModel

class ImageUploadedEvent(val responseCode:Int,var urlModel: ImageFileURLModel)
