/*
 * Describes a download task through abstract getters and decides in matches() whether a
 * TaskRequest refers to the same task.
 */
package download;

import request.TaskRequest;

import java.io.File;

public abstract class AbstractTask{
    public abstract File getCacheFile();
    public abstract String getKey();

    public final boolean matches(TaskRequest taskRequest){
        // An empty key or the shared emptyFile as cache file rules out any match.
        if(getKey().equals(taskRequest.key) && !getKey().equals("") && !getCacheFile().equals(emptyFile)){
            // In another directory, the cache file and both non-null labels must still be equal.
            if(!getDirectory().equals(taskRequest.directory)){
                if(!getCacheFile().equals(taskRequest.cacheFile)){
                    return false;
                }
                String label = getLabel();
                String requestLabel = taskRequest.meta.label;
                if(requestLabel == null || label == null || !requestLabel.equals(label)){
                    return false;
                }
            }
            return true;
        } else{
            return false;
        }
    }
    
    public abstract File getDirectory();
    public abstract String getLabel();
    public abstract int getStatus();
    public static final File emptyFile = new File("");
}
