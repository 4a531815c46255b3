/*
 * Callback contract whose only method, onCompleted, takes no arguments and returns nothing.
 */
package com.rallelix.handwriteime;

/**
 * 动画执行完毕回调
 */
public interface RotateAnimalCompleteListener {
    void onCompleted();
}
