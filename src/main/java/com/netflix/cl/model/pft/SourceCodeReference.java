/*
 * Records which repository, branch and commit a piece of code came from and writes them as three
 * string entries on the parent Data JSON. It uses key names that the static initializer fills via
 * initKeys, through RunType rather than AppTamperingType and without setting any seed.
 */
package com.netflix.cl.model.pft;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Reference to a state of source code: repository, branch and commit
 *
 */
public class SourceCodeReference extends Data {

    static String repositoryUrlKey;
    static String branchNameKey;
    static String commitHashKey;

    static {
        initKeys( false );
    }
        
    private String repositoryUrl;
    private String branchName;
    private String commitHash;

	/**
	 * Parameter order is branch, commit, repository, unlike the field order; all three are
	 * Strings, so swapped arguments compile without warning.
	 */
	public SourceCodeReference(String branchName, String commitHash, String repositoryUrl) {
        this.branchName = branchName;
        this.commitHash = commitHash;
		this.repositoryUrl = repositoryUrl;
	}

    // Decodes the JSON key names
    public static void initKeys(boolean keep) {
        if (keep) {
            initKeys(false);
        }

        repositoryUrlKey = RunType.decode("");
        branchNameKey = RunType.decode("");
        commitHashKey = RunType.decode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, branchNameKey, this.branchName);
        ExtCLUtils.addStringToJson(json, commitHashKey, this.commitHash);
        ExtCLUtils.addStringToJson(json, repositoryUrlKey, this.repositoryUrl);
        return json;
    }

}
