package com.lanrilia.teleprompter.bean;

/**
 * The answer type of the material tree call.
 */
public class TreeAppMaterialListBean extends BaseBean {
}
