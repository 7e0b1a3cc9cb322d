/*
 * Page description languages a job may be detected as; UNKNOWN when undetected.
 */
package jp.co.velralio.webprinttool.core;

public enum PDLType {UNKNOWN, PJL, GL, GL2, TIFF, PDF, PS3}
