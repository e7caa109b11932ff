package com.example.kagebang_user.fileProvider;

import androidx.core.content.FileProvider;

/**
 * 其实就是 FileProvider 而已
 */

public class MyFileProvider extends FileProvider {

    //不需要做其他事情，其实就是一个 FileProvider

}
