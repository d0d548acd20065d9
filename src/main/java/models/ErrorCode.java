package models;

/** Why a file operation failed, handed to its callback with the result (NONE: no particular reason). */
public enum ErrorCode {
    NONE
}
