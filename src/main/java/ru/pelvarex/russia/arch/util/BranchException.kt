/*
 * Exception carrying a `BranchError`, using that error's message as its own.
 */
package ru.pelvarex.russia.arch.util

import io.branch.referral.BranchError

class BranchException(val branchError: BranchError) : Exception(branchError.message)
