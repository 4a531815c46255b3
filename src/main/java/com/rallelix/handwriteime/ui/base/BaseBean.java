package com.rallelix.handwriteime.ui.base;

import java.io.Serializable;

/**
 * 请做好顶层的继承
 */
public class BaseBean implements Serializable {
}
