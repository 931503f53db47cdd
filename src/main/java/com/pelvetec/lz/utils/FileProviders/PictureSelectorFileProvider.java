package com.pelvetec.lz.utils.FileProviders;

import androidx.core.content.FileProvider;

/**
 * 描述：自定义FileProvider
 */
public class PictureSelectorFileProvider extends FileProvider {

}
